package com.calrizo;

import android.content.Context;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;

import account.sync.AccountEssentials;
import app.auth.usecase.AuthenticationRepository;
import app.branding.BrandManager;
import app.result.Result;
import app.script.AppUtils;
import com.calrizo.authentication.data.dto.DeviceDetailsDTO;
import com.calrizo.authentication.data.dto.DeviceInfoDTO;
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity;
import helpers.JsonExtensionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import static org.koin.java.KoinJavaComponent.get;

/**
 * Signs a seed user in against the stand-in server as the login form does: the app's
 * AuthenticationRepository authenticates and fetches the account, AccountEssentials stores it.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static UserAccountWithTokensEntity as(String username, String password) throws Exception {
        return as(username, password, "");
    }

    /** With a two-factor code, which the login sends where it sends the client id. */
    public static UserAccountWithTokensEntity as(String username, String password, String twoFactorCode) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AuthenticationRepository auth = get(AuthenticationRepository.class);
        AccountEssentials essentials = get(AccountEssentials.class);
        BrandManager brand = BrandManager.getInstance(context);
        DeviceInfoDTO device = new DeviceInfoDTO(AppUtils.getInstallIdentifier(context), Build.MODEL, "Android",
                JsonExtensionsKt.toJson(new DeviceDetailsDTO(Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.VERSION.RELEASE)));
        Result<UserAccountWithTokensEntity> result = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> auth.authenticateAndGetAccount(AppUtils.createPingRequestJson(context),
                        brand.stringConfig.defaultDomain, device, username, password,
                        brand.stringConfig.authorisationApiKey, twoFactorCode, cont));
        if (!(result instanceof Result.Success)) {
            throw new AssertionError("sign-in failed: " + result.errorInfo);
        }
        UserAccountWithTokensEntity account = ((Result.Success<UserAccountWithTokensEntity>) result).data;
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> essentials.completeAuthentication(account, cont));
        // The account is written to the database on a background scope; wait until it is there.
        for (int i = 0; i < 100; i++) {
            Object stored = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> essentials.loadAccountFromDb(cont));
            if (stored != null) {
                break;
            }
            Thread.sleep(50);
        }
        return account;
    }
}
