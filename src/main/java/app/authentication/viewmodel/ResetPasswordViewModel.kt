/*
 * Drives a password-reset request. submitReset clears earlier validation errors, checks the
 * username and the connection, then builds a liveData that emits Loading, waits, and emits the
 * result of fetchSessionKey. resetResult mediates that source: Loading goes to onLoading as a
 * navigation event, ErrorInfo goes to handleError, and any other outcome goes to
 * onAuthenticationResult. Each submit removes the previous source before adding the new one, so
 * only the latest request feeds resetResult.
 */
package app.authentication.viewmodel

import account.sync.AccountEssentials
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.authflow.ResetPasswordNavDirections
import app.branding.BrandManager
import com.openaccess.R
import app.files.SingleUseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Result
import auth.state.UiState
import app.auth.usecase.AuthenticationRepository

class ResetPasswordViewModel(
    authenticationUsecase: AuthenticationRepository,
    accountEssentials: AccountEssentials,
    context: Context
) : BaseViewModel(authenticationUsecase, accountEssentials, context) {

    /**
     * Only final outcomes reach this, never Loading; each is wrapped in SingleUseEvent so an
     * observer handles it once.
     */
    val resetResult: MediatorLiveData<SingleUseEvent<Result<String?>>> = MediatorLiveData()
    /**
     * Replaced on every submit; kept as a var so the next submit can detach it from resetResult
     * first.
     */
    var resetResultSource: LiveData<Result<String?>> = MutableLiveData()


    override fun clearFields() {
        username.value = ""
    }

    /**
     * Only Success navigates to the success view and only ErrorInfo shows a message; any other
     * Result leaves the screen unchanged.
     */
    override fun onAuthenticationResult(data: Result<*>) {
        if (data is Result.Success<*>) {
            postEvent(ActionOnlyNavDirections(R.id.action_resetPasswordView_to_resetSuccessView))
        } else if (data is Result.ErrorInfo)
            showErrorMessage(this, msgResId = data.errorInfo.msgResId)
    }

    override fun onLoading(it: Result.Loading<*>) {
        postEvent(ResetPasswordNavDirections.ResetPasswordToLoadingScreenAction(it.msgResId))
    }

    override fun handleError(error: Result.ErrorInfo) {
        when (error.reason) {
            // An unknown email is reported through errorRes and an ErrorRes event instead of the
            // generic showErrorMessage path.
            Result.ErrorReason.UNKNOWN_USER -> {
                usernameErrorRes.value = (R.string.login_failed_unknwon_email)
                // send suspends, so it runs in a coroutine tied to the view model's lifetime.
                viewModelScope.launch {
                    validationErrors.send(
                        SingleUseEvent(
                            UiState.OnScreenErrorMessage(
                                R.string.login_failed_title, R.string.login_failed_unknwon_email,
                            )
                        )
                    )
                }
            }

            else -> showErrorMessage(this, msgResId = error.msgResId)
        }
    }

    override fun showMessageDialog(titleRes: Int, msgRes: Int, msgArrayRes: Int, confirmBtnRes: Int) {
        postEvent(
            ResetPasswordNavDirections.ResetPasswordToMessageBoxAction(
                titleRes,
                msgRes,
                confirmBtnRes,
                msgArrayRes
            )
        )
    }

    override fun onGenericError() {
    }

    override fun onAuthenticated() {
        clearFields()
    }


    /**
     * The outer launch returns at once, so isLoading is set to true before validation, the
     * connection check or the request have run.
     */
    fun submitReset() {
        viewModelScope.launch {
            validationErrors.send(SingleUseEvent(UiState.NoError.INSTANCE))

            // validates input fields
            if (!validateUsername()) return@launch

            // do some async work here
            if (checkInternetConnection()) {

                performJob = viewModelScope.launch(Dispatchers.Main) {
                    // Without this, a source from an earlier submit would keep pushing its results
                    // into resetResult next to the new one.
                    resetResult.removeSource(resetResultSource)

                    withContext(Dispatchers.IO) {
                        // When username is null no new source is built, so resetResultSource keeps
                        // its previous value and that source is attached again below.
                        username.value?.let { username ->
                            resetResultSource = liveData {
                                emit(Result.Loading())

                                // Keeps the loading screen up for two seconds before the request
                                // starts.
                                delay(2000)

                                emit(
                                    authenticationUsecase.fetchSessionKey(
                                        domain = BrandManager.getInstance(context).stringConfig.defaultDomain,
                                        email = username,
                                        brandId = BrandManager.getInstance(context).brandIdConfig.brandId
                                    )
                                )
                            }
                        }
                    }

                    // Runs on Main, so setting resetResult.value synchronously in the observer is
                    // allowed.
                    resetResult.addSource(resetResultSource) {
                        // Loading opens the loading dialog; the outcome closes it (the screen's
                        // observer) and then goes on to the success screen or the error.
                        if (it is Result.Loading) onLoading(it) else {
                            resetResult.value = SingleUseEvent(it)
                            if (it is Result.ErrorInfo) handleError(it) else onAuthenticationResult(it)
                        }
                    }
                }

            }
        }

        isLoading.value = true

    }

}
