package devices.viewmodel;

import android.content.Context;
import android.os.Build;

import account.sync.AccountEssentials;
import app.auth.usecase.AuthenticationRepository;
import app.branding.BrandManager;
import app.result.Result;
import app.script.AppUtils;
import com.calrizo.authentication.data.dto.DeviceDetailsDTO;
import com.calrizo.authentication.data.dto.DeviceInfoDTO;
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.koin.java.KoinJavaComponent;
import org.robolectric.RuntimeEnvironment;

/**
 * Signs a seed account in the way the login screen does: the app's AuthenticationRepository
 * against the stand-in, then AccountEssentials stores the account and its session.
 */
final class SignedIn {
    private SignedIn() {
    }

    static void as(String username, String password) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AuthenticationRepository auth = KoinJavaComponent.get(AuthenticationRepository.class);
        AccountEssentials essentials = KoinJavaComponent.get(AccountEssentials.class);
        BrandManager brand = BrandManager.getInstance(context);
        DeviceInfoDTO device = new DeviceInfoDTO(AppUtils.getInstallIdentifier(context), Build.MODEL, "Android",
                helpers.JsonExtensionsKt.toJson(new DeviceDetailsDTO(Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.VERSION.RELEASE)));
        Result<?> result = (Result<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                auth.authenticateAndGetAccount(AppUtils.createPingRequestJson(context), brand.stringConfig.defaultDomain,
                        device, username, password, brand.stringConfig.authorisationApiKey, "", cont));
        if (!(result instanceof Result.Success)) {
            throw new AssertionError("sign-in failed: " + result);
        }
        UserAccountWithTokensEntity account = ((Result.Success<UserAccountWithTokensEntity>) result).data;
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> essentials.completeAuthentication(account, cont));
    }
}
