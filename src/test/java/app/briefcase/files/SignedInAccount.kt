package app.briefcase.files

import account.sync.AccountEssentials
import android.content.Context
import android.os.Build
import app.auth.usecase.AuthenticationRepository
import app.branding.BrandManager
import app.result.Result
import app.script.AppUtils
import com.calrizo.authentication.data.dto.DeviceDetailsDTO
import com.calrizo.authentication.data.dto.DeviceInfoDTO
import com.calrizo.authentication.domain.entity.AccountEntity
import helpers.toJson
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent

/**
 * Signs in through the app's own classes, as the login form does: the authentication use case
 * against the stand-in server, then the account essentials store the account and its tokens.
 */
object SignedInAccount {

    fun signIn(context: Context, username: String, password: String): AccountEntity = runBlocking {
        val usecase = KoinJavaComponent.get<AuthenticationRepository>(AuthenticationRepository::class.java)
        val brand = BrandManager.getInstance(context).stringConfig
        val result = usecase.authenticateAndGetAccount(
            AppUtils.createPingRequestJson(context),
            brand.defaultDomain,
            DeviceInfoDTO(
                uniqueId = AppUtils.getInstallIdentifier(context),
                name = Build.MODEL,
                details = DeviceDetailsDTO(Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.VERSION.RELEASE).toJson()
            ),
            username,
            password,
            brand.authorisationApiKey,
            ""
        )
        check(result is Result.Success<*> && (result as Result.Success<*>).data != null) { "sign-in failed: $result " + ((result as? Result.ErrorInfo)?.cause?.stackTraceToString()?.take(2500)) }
        val essentials = KoinJavaComponent.get<AccountEssentials>(AccountEssentials::class.java)
        essentials.completeAuthentication((result as Result.Success<*>).data as com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity)
        essentials.accountEntity!!
    }
}
