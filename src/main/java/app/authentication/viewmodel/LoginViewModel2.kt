/*
 * Drives the login screen: it holds the form's LiveData, starts validation and authentication
 * through BaseViewModel, and turns each outcome into navigation, dialogs or on-screen errors.
 * Results arrive through onAuthenticationResult and handleError, where the error reason decides
 * whether tokens are invalidated, directions are posted, a message is sent to validationErrors, or
 * the base class takes over. isDone and mainIntentAction are shared with
 * LoginAuthenticateCoroutine.
 */
package app.authentication.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.files.SingleUseEvent
import app.result.Result
import app.result.Result.ErrorReason
import app.share.SuspendedNotification
import app.authflow.LoginNavDirections
import app.auth.usecase.AuthenticationRepository
import app.branding.BrandManager
import auth.state.UiState
import account.sync.AccountEssentials
import com.calrizo.authentication.exception.TwoFAVerificationFailedException
import com.openaccess.R
import kotlinx.coroutines.launch

class LoginViewModel2(authenticationUsecase: AuthenticationRepository, accountEssentials: AccountEssentials, context: Context) : BaseViewModel(authenticationUsecase, accountEssentials, context) {
    /**
     * Starts false and becomes true when no refresh token exists or when the returning-user
     * sign-in ends without success.
     */
    var isDone = false
    override fun onAuthenticationResult(data: Result<*>) {
        // A success forwards mainIntentAction, unless it is null, as a one-shot intentActionEvent;
        // a Loading result falls through this when untouched.
        when (data) {
            is Result.Success<*> -> {

                mainIntentAction?.let {
                    intentActionEvent.value = SingleUseEvent(it)
                }
            }
            is Result.ErrorInfo -> {
                val errInfo = data.errorInfo
                // Stays null unless a suspended account has stored tokens, in which case it takes
                // the notification's url and changes the dialog's confirm button.
                var busyUserName: String? = null

                when (errInfo.reason) {
                    // These three reasons share one path: the auth token is invalidated and the
                    // message comes from the error's msgArrayResId.
                    ErrorReason.LOGIN_NOT_PERMITTED, ErrorReason.ACCOUNT_INVALID, ErrorReason.ACCOUNT_SHARING -> {
                        accountEssentials.invalidateAuthToken()
                        showErrorMessage(this@LoginViewModel2, msgArrayResId = errInfo.msgArrayResId)
                    }
                    ErrorReason.ACCOUNT_OFFLINE -> {
                        // send runs inside a coroutine, so buttonsEnabled is set right away without
                        // waiting for the event to be delivered.
                        viewModelScope.launch {
                            validationErrors.send(SingleUseEvent(UiState.OnScreenErrorMessage(R.string.login_failed_title, R.string.login_account_offline)))
                        }
                        // The buttons are re-enabled so the form can be submitted again after the
                        // error is shown.
                        buttonsEnabled.value = true
                    }
                    ErrorReason.ACCOUNT_LOCKED -> {
                        viewModelScope.launch {
                            validationErrors.send(SingleUseEvent(UiState.OnScreenErrorMessage(R.string.login_failed_title, R.string.login_account_locked)))
                        }
                        buttonsEnabled.value = true
                    }
                    ErrorReason.ACCOUNT_SUSPENDED -> {
                        val brandManager = BrandManager.getInstance(context)
                        // Without tokens no notification is built and busyUserName stays null. For
                        // example, a suspended account with no stored tokens gets a dialog with a
                        // Close button and a null url.
                        accountEssentials.tokens?.let { tokens ->
                            val suspendedNotification = SuspendedNotification(context, accountEssentials.account?.toLegacyAccount(), tokens.authToken,
                                    brandManager.stringConfig.defaultDomain, "LoginSuspension")
                            suspendedNotification.notification?.let {
                                suspendedNotification.notificationManager.notify(R.id.suspend_notification, it)
                            }
                            busyUserName = suspendedNotification.url
                        }

                        // The confirm button is SuspendedDialogReactivateButton only when a url
                        // was found, and that url, possibly null, travels with the dialog.
                        val dialog = LoginNavDirections.LoginToAdvancedMessageBoxAction(errInfo.titleResId, errInfo.msgResId,
                                if (busyUserName == null) R.string.close else R.string.SuspendedDialogReactivateButton, 0,
                                busyUserName)
                        postEvent(dialog)
                    }
                    ErrorReason.REFRESH_TOKEN_EXPIRED_OR_INVALID -> {
                        // Ending the session also clears the password, which is all
                        // clearFields resets here.
                        accountEssentials.invalidateSession()
                        clearFields()
                    }
                    else -> {

                    }
                }

            }
        }
    }

    override fun onLoading(it: Result.Loading<*>) {
        postEvent(LoginNavDirections.LoginToLoadingScreenAction(it.msgResId))
    }

    override fun handleError(error: Result.ErrorInfo) {
        when (error.reason) {
            ErrorReason.VERIFICATION_FAILED_2FA -> {
                // A 2FA failure with no cause does nothing, and a cause of any type other than
                // TwoFAVerificationFailedException throws ClassCastException at the cast.
                error.cause?.let {
                    val ex = it as TwoFAVerificationFailedException
                    if (ex.showChallengeScreen) {
                        // The current username and password are passed along, so the
                        // challenge screen starts from what was already entered.
                        val challengeAction = LoginNavDirections.LoginToFChallengeAction(ex.supported2faModes, username.value, password.value)
                        postEvent(challengeAction)
                    } else {
                        // When no challenge screen is offered, the user sees only a generic
                        // unknown-error message.
                        showErrorMessage(this, R.string.error, R.string.unknown_error)
                    }
                }
            }

            ErrorReason.INVALID_USERNAME_OR_PASSWORD -> {
                viewModelScope.launch {
                    validationErrors.send(SingleUseEvent(UiState.OnScreenErrorMessage(R.string.login_failed_title, R.string.login_failed_wrong_user)))
                }
                // After a wrong username or password the buttons come back on so the form can be
                // resubmitted; every other reason goes to BaseViewModel.
                buttonsEnabled.value = true
            }
            else -> super.handleError(error)
        }
    }

    override fun showMessageDialog(titleRes: Int, msgRes: Int, msgArrayRes: Int, confirmBtnRes: Int) {
        // LoginToMessageBoxAction takes the confirm button before the message array, so those two
        // arguments are swapped relative to this method's parameters.
        postEvent(LoginNavDirections.LoginToMessageBoxAction(titleRes, msgRes, confirmBtnRes, msgArrayRes))
    }

    fun login() {
        // viewModelScope dispatches on Main.immediate, so when called on the main thread,
        // validateAndAuthenticate runs up to its first suspension before isLoading becomes true.
        viewModelScope.launch {
            validateAndAuthenticate()
        }
        isLoading.value = true
    }

    /** The login form's buttons: enabled from the start, so a new user can sign in. */
    @JvmField val buttonsEnabled = MutableLiveData<Boolean>(true)
    @JvmField val password = MutableLiveData<String>()
    val passwordEmpty = MutableLiveData<Boolean>()
    /**
     * Defaults to Intent.ACTION_MAIN, so both success paths emit it unless it is set to null.
     */
    var mainIntentAction: String? = Intent.ACTION_MAIN
    /**
     * Carries mainIntentAction after onAuthenticationResult reports success; navigationEvent
     * carries the same value from LoginAuthenticateCoroutine.
     */
    val intentActionEvent = MutableLiveData<SingleUseEvent<String>>()
    override fun clearFields() {
        password.value = ""
    }

    override fun onAuthenticated() {
        clearFields()
    }

    /**
     * The activation screen can be opened only where the brand enables in-app activation.
     */
    fun canActivate(): Boolean = BrandManager.getInstance(context).flagConfig.inAppActivationEnabled

    override fun onGenericError() {
        buttonsEnabled.value = true
    }

    @JvmField val signInVisible = MutableLiveData<Boolean>()
    val navigationEvent = MutableLiveData<SingleUseEvent<String>>()

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below buttonsEnabled and signInVisible, which would otherwise still be null here.
     */
    init {
        // The first frame waits for isDone; with nobody to sign in again it may draw at once.
        if (accountEssentials.tokens?.refreshToken == null) isDone = true
        // The activation (sign-in) button shows only where the brand's flag config enables in-app
        // activation.
        signInVisible.value = BrandManager.getInstance(context).flagConfig.inAppActivationEnabled
        with(accountEssentials) {
            // A stored Android account name pre-fills username. An empty name, or no account at
            // all, marks usernameInvalid instead.
            androidAccount?.name?.let {
                username.value = it
                if (it.isNotEmpty()) {
                    buttonsEnabled.value = true
                } else {
                    usernameInvalid.value = true
                }
            } ?: run {

                usernameInvalid.value = true

            }

        }
    }

}
