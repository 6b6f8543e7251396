package app.authentication.viewmodel

import app.files.SingleUseEvent
import app.result.Resource
import app.branding.BrandManager
import app.script.AppUtils
import app.authflow.SplashNavDirections
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * On any non-Success result, posts a splash navigation and reports the error. On success,
 * completes authentication and emits mainIntentAction if one is set.
 */
class LoginAuthenticateCoroutine(val resultFlow: Ref.ObjectRef<Resource<UserAccountWithTokensEntity>?>, val viewModel: LoginViewModel) {
    suspend fun authenticateReturningUser() {
        withContext(Dispatchers.IO) {
            val r = viewModel.authenticationUseCase.authenticateAsync(
                    BrandManager.instantiate(viewModel.context).string.default_domain,
                    AppUtils.getInstallIdentifier(viewModel.context),
                    BrandManager.instantiate(viewModel.context).string.authorisation_api_key,
                    viewModel.accountEssentials.tokens?.authToken,
                    viewModel.accountEssentials.tokens?.refreshToken,
                    AppUtils.createPingPayload(viewModel.context)
                )

            resultFlow.element = r
        }
        if (resultFlow.element == null) {
            viewModel.isDone = true
            viewModel.postEvent(SplashNavDirections.toSplash())
        }
        // A null result also enters this branch, but the elvis return exits before error
        // processing, because there is no error info to read.
        if (resultFlow.element !is Resource.Success) {
            viewModel.isDone = true
            viewModel.postEvent(SplashNavDirections.toSplash())
            viewModel.processLayoutForErrors((resultFlow.element ?: return).getErrorInfo())
            return
        }
        viewModel.accountEssentials.completeAuthentication((resultFlow.element as Resource.Success<UserAccountWithTokensEntity>).data)
        // mainIntentAction defaults to Intent.ACTION_MAIN, so this fires unless it has been set to
        // null.
        viewModel.mainIntentAction?.let{
            viewModel.navigationEvent.value = SingleUseEvent(it)
        }
    }
}
