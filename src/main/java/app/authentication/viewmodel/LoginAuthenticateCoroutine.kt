/*
 * Signs a returning user in for LoginViewModel2, calling loginWithAccount on the IO dispatcher and
 * keeping its result in the shared resultFlow reference. Back on the caller's dispatcher, a null
 * or failed result marks the view model done and posts the splash navigation, and a failure also
 * goes to handleError. A success completes authentication and emits mainIntentAction.
 */
package app.authentication.viewmodel

import app.files.SingleUseEvent
import app.result.Result
import app.branding.BrandManager
import app.script.AppUtils
import app.authflow.SplashNavDirections
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginAuthenticateCoroutine(val resultFlow: Ref.ObjectRef<Result<UserAccountWithTokensEntity>?>, val viewModel: LoginViewModel2) {
    suspend fun authenticateReturningUser() {
        withContext(Dispatchers.IO) {
            val r = viewModel.authenticationUsecase.loginWithAccount(
                    BrandManager.getInstance(viewModel.context).stringConfig.defaultDomain,
                    AppUtils.getInstallIdentifier(viewModel.context),
                    BrandManager.getInstance(viewModel.context).stringConfig.authorisationApiKey,
                    viewModel.accountEssentials.tokens?.authToken,
                    viewModel.accountEssentials.tokens?.refreshToken,
                    AppUtils.createPingRequestJson(viewModel.context)
                )

            resultFlow.element = r
        }
        if (resultFlow.element == null) {
            // The view model's init leaves isDone false only while a refresh token is stored, so
            // this path is what releases it.
            viewModel.isDone = true
            viewModel.postEvent(SplashNavDirections.Companion(null).toSplash())
            return
        }
        // A null result is handled above; the elvis return would exit before error
        // processing, because there is no error info to read.
        if (resultFlow.element !is Result.Success) {
            viewModel.isDone = true
            viewModel.postEvent(SplashNavDirections.Companion(null).toSplash())
            viewModel.handleError((resultFlow.element ?: return).getErrorInfo())
            return
        }
        viewModel.accountEssentials.completeAuthentication((resultFlow.element as Result.Success<UserAccountWithTokensEntity>).data)
        // mainIntentAction defaults to Intent.ACTION_MAIN, so navigationEvent fires unless it was
        // set to null; isDone is not set on this success path.
        viewModel.mainIntentAction?.let{
            viewModel.navigationEvent.value = SingleUseEvent(it)
        }
    }
}
