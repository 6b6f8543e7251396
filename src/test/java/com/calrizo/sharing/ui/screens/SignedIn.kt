package com.calrizo.sharing.ui.screens

import account.sync.AccountEssentials
import android.os.Build
import app.auth.usecase.AuthenticationRepository
import app.branding.BrandManager
import app.result.Result
import app.script.AppUtils
import com.calrizo.authentication.data.dto.DeviceDetailsDTO
import com.calrizo.authentication.data.dto.DeviceInfoDTO
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity
import helpers.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

/**
 * Signs a user in against the stand-in the way the login form does: the app's authentication use
 * case, then the app's own storing of the account and its session.
 */
object SignedIn {

    fun asUser(username: String, password: String, twoFactorCode: String = "") = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val brand = BrandManager.getInstance(context).stringConfig
        val result = withContext(Dispatchers.IO) {
            koin.get<AuthenticationRepository>().authenticateAndGetAccount(
                ping = AppUtils.createPingRequestJson(context),
                hashedDomain = brand.defaultDomain,
                deviceInfo = DeviceInfoDTO(
                    uniqueId = AppUtils.getInstallIdentifier(context),
                    name = Build.MODEL,
                    details = DeviceDetailsDTO(Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.VERSION.RELEASE).toJson()
                ),
                deviceUsername = username,
                devicePassword = password,
                authorisationKey = brand.authorisationApiKey,
                clientId = twoFactorCode
            )
        }
        check(result is Result.Success) { "sign-in of $username failed: $result" }
        koin.get<AccountEssentials>().completeAuthentication((result as Result.Success<UserAccountWithTokensEntity?>).data)
    }
}
