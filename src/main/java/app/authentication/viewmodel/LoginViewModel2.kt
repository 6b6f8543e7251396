package app.authentication.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.files.SingleUseEvent
import app.result.Resource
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
    var isDone = false
    /**
     * Success also arrives here and only forwards mainIntentAction as an intent action event.
     * Error reasons not listed below are ignored.
     */
    override fun onAccountGenericError(data: Resource<*>) {
        when (data) {
            is Resource.Success<*> -> {

                mainIntentAction?.let {
                    intentActionEvent.value = SingleUseEvent(it)
                }
            }
            is Resource.ErrorInfo<*> -> {
                val errInfo = data.getErrorInfo()
                var busyUserName: String? = null

                when (errInfo.reason) {
                    // These reasons mean the stored auth token can't be reused, so it is
                    // invalidated before the message is shown.
                    ErrorReason.ERROR_AUTH_INVALID_CREDENTIALS, ErrorReason.ERROR_AUTH_INVALID_LOCKER, ErrorReason.ERROR_INVALID_TOKEN -> {
                        accountEssentials.invalidateAuthToken()
                        showErrorMessage(msgArrayRes = errInfo.msgArrayResId)
                    }
                    ErrorReason.ERROR_AUTH_ACCOUNT_OFFLINE -> {
                        // send runs inside a coroutine, so errorVisible is set right away without
                        // waiting for the event to be delivered.
                        viewModelScope.launch {
                            errorEvents.send(SingleUseEvent(UiState.OnScreenErrorMessage(messageRes = R.string.login_account_offline)))
                        }
                        errorVisible.value = true
                    }
                    ErrorReason.ERROR_AUTH_ACCOUNT_BANNED -> {
                        viewModelScope.launch {
                            errorEvents.send(SingleUseEvent(UiState.OnScreenErrorMessage(messageRes = R.string.login_account_locked)))
                        }
                        errorVisible.value = true
                    }
                    ErrorReason.ERROR_API_CONCURRENCY_LIMIT -> {
                        val brandManager = BrandManager.instantiate(context)
                        // The suspension notification is only built when tokens exist. Its url
                        // then becomes busyUserName, which switches the dialog button from Close
                        // to Reactivate and is passed to the dialog.
                        accountEssentials.tokens?.let { tokens ->
                            val suspendedNotification = SuspendedNotification(context, accountEssentials.pendingAccountEntity?.toLegacyAccount(), tokens.authToken,
                                    brandManager.string.default_domain, "LoginSuspension")
                            suspendedNotification.notification?.let {
                                suspendedNotification.notificationManager.notify(R.id.suspend_notification, it)
                            }
                            busyUserName = suspendedNotification.url
                        }

                        val dialog = LoginNavDirections.LoginToAdvancedMessageBoxAction(errInfo.titleResId, errInfo.msgResId,
                                if (busyUserName == null) R.string.close else R.string.SuspendedDialogReactivateButton, 0,
                                busyUserName)
                        postEvent(dialog)
                    }
                    ErrorReason.ERROR_AUTH_LOGOUT_ESSENTIAL_ACCOUNT -> {
                        // Ending the session also clears the two-factor code, which is all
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

    override fun onLoading(it: Resource.Loading<*>) {
        postEvent(LoginNavDirections.LoginToLoadingScreenAction(it.msgResId))
    }

    /**
     * These overrides are checked first, and every other reason falls through to the base
     * handling.
     */
    override fun processLayoutForErrors(error: Resource.ErrorInfo<*>) {
        when (error.reason) {
            ErrorReason.ERROR_2FA_AUTH_REQUIRED -> {
                // With a null cause, the 2FA reason produces no navigation and no message.
                error.cause?.let {
                    val ex = it as TwoFAVerificationFailedException
                    if (ex.showChallengeScreen) {
                        // The current username and two-factor code are passed along, so the
                        // challenge screen starts from what was already entered.
                        val challengeAction = LoginNavDirections.LoginToFChallengeAction(ex.supportedTwoFaModes, username.value, twoFactorCode.value)
                        postEvent(challengeAction)
                    } else {
                        showErrorMessage(R.string.error, R.string.unknown_error)
                    }
                }
            }

            ErrorReason.ERROR_API_RESPONSE_ERROR -> {
                viewModelScope.launch {
                    errorEvents.send(SingleUseEvent(UiState.OnScreenErrorMessage(messageRes = R.string.login_failed_wrong_user)))
                }
                errorVisible.value = true
            }
            else -> super.processLayoutForErrors(error)
        }
    }

    override fun showMessageDialog(titleRes: Int, msgRes: Int, msgArrayRes: Int, confirmBtnRes: Int) {
        postEvent(LoginNavDirections.LoginToMessageBoxAction(titleRes, msgRes, confirmBtnRes, msgArrayRes))
    }

    fun startSessionRefresh() {
        viewModelScope.launch {
            ValidateAndAuthenticateCoroutine(this@LoginViewModel)
        }
        sessionRefreshVisible.value = true
    }

    val errorVisible = MutableLiveData<Boolean>()
    val twoFactorCode = MutableLiveData<String>()
    /**
     * Defaults to ACTION_MAIN, so a successful authentication emits it unless it is set to null.
     */
    var mainIntentAction: String? = Intent.ACTION_MAIN
    val intentActionEvent = MutableLiveData<SingleUseEvent<String>>()
    override fun clearFields() {
        twoFactorCode.value = ""
    }

    override fun onGenericError() {
        errorVisible.value = true
    }

    val progressVisible = MutableLiveData<Boolean>()
    val navigationEvent = MutableLiveData<SingleUseEvent<String>>()

    init {
        // The progress indicator's initial visibility follows the brand's flag config.
        progressVisible.value = BrandManager.instantiate(context).flagConfig.enabled
        with(accountEssentials) {
            // A missing account, a missing name or an empty name all mark the username invalid. A
            // non-empty name is copied into username.
            androidAccount?.name?.let {
                username.value = it
                if (it.isNotEmpty()) {
                    errorVisible.value = true
                } else {
                    usernameInvalid.value = true
                }
            } ?: run {

                usernameInvalid.value = true

            }

        }
    }

}
