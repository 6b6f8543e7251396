/*
 * Signs a returning user in for a LoginViewModel, using the brand's default domain and API key,
 * the install identifier, a ping request and any stored tokens. The request and its awaited future
 * run on the IO dispatcher. The outcome is kept in the shared resultFlow reference, so the caller
 * can also read it.
 */
package app.authentication.viewmodel

import app.files.SingleUseEvent
import app.result.Result
import app.branding.BrandManager
import app.script.AppUtils
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.await
import kotlinx.coroutines.withContext

class LoginActionAuthenticateCoroutine(val resultFlow: Ref.ObjectRef<Result<UserAccountWithTokensEntity>?>, val viewModel: LoginViewModel) {
    suspend fun authenticateReturningUser() {
        withContext(Dispatchers.IO) {
            val r = viewModel.authUseCase.authenticateAsync(
                BrandManager.getInstance(viewModel.appContext).stringConfig.defaultDomain,
                AppUtils.getInstallIdentifier(viewModel.appContext),
                BrandManager.getInstance(viewModel.appContext).stringConfig.authorisationApiKey,
                viewModel.accountEssentials.tokens?.authToken,
                viewModel.accountEssentials.tokens?.refreshToken,
                AppUtils.createPingRequestJson(viewModel.appContext)
            ).await()

            // The cast checks only that r is a Result or null; the type argument is erased and is
            // not verified here.
            @Suppress("UNCHECKED_CAST")
            resultFlow.element = r as Result<UserAccountWithTokensEntity>?
        }
        if (resultFlow.element is Result.Success) {
            viewModel.accountEssentials.completeAuthentication((resultFlow.element as Result.Success<UserAccountWithTokensEntity>).data)
        }

        // Every outcome is published here, null and errors included, and a success has already
        // been stored by completeAuthentication.
        viewModel.loginResult.value = SingleUseEvent(resultFlow.element)
    }
}
