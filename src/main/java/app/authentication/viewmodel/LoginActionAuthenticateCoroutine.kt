package app.authentication.viewmodel

import app.files.SingleUseEvent
import app.result.Resource
import app.branding.BrandManager
import app.script.AppUtils
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginActionAuthenticateCoroutine(val resultFlow: Ref.ObjectRef<Resource<UserAccountWithTokensEntity>?>, val viewModel: LoginActionViewModel) {
    suspend fun authenticateReturningUser() {
        // The network call runs on the IO dispatcher; the checks below read resultFlow after
        // withContext returns, in the caller's context.
        withContext(Dispatchers.IO) {
            val r = viewModel.authUseCase.authenticateAsync(
                BrandManager.instantiate(viewModel.appContext).string.default_domain,
                AppUtils.getInstallIdentifier(viewModel.appContext),
                BrandManager.instantiate(viewModel.appContext).string.authorisation_api_key,
                viewModel.accountEssentials.tokens?.authToken,
                viewModel.accountEssentials.tokens?.refreshToken,
                AppUtils.createPingPayload(viewModel.appContext)
            )

            resultFlow.element = r
        }
        // Only a Success completes authentication, but every result, including null, is still
        // published as the login result.
        if (resultFlow.element is Resource.Success) {
            viewModel.accountEssentials.completeAuthentication((resultFlow.element as Resource.Success<UserAccountWithTokensEntity>).data)
        }

        viewModel.loginResult.value = SingleUseEvent(resultFlow.element)
    }
}
