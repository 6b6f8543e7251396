/*
 * Holds the username field and checks it before sign-in. validateUsername flags the field and
 * sends a UiState failure event with a localized message on a buffered channel, and the screen
 * reads each event once through validationErrorFlow. Subclasses supply clearFields and inherit the
 * sign-in flow from ViewModelErrorHelper.
 */
package app.authentication.viewmodel

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import app.auth.usecase.AuthenticationRepository
import app.files.SingleUseEvent
import account.sync.AccountEssentials
import auth.state.UiState
import com.openaccess.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

abstract class BaseViewModel(
    authenticationUsecase: AuthenticationRepository,
    accountEssentials: AccountEssentials,
    context: Context
) : ViewModelErrorHelper(
    authenticationUsecase,
    accountEssentials,
    context
) {
        var usernameErrorRes = MutableLiveData<Int>()

        var usernameInvalid = MutableLiveData<Boolean>()

        @JvmField var username = MutableLiveData<String?>()

    /**
     * Empties the screen's input after a sign-in or a session end.
     */
    abstract fun clearFields()

    internal val validationErrors = Channel<SingleUseEvent<UiState>>(Channel.BUFFERED)

        /**
         * Each event goes to one collector; a screen whose view is made again collects anew.
         */
        val validationErrorFlow = validationErrors.receiveAsFlow()

        suspend fun validateUsername(): Boolean {
        when {
            username.value.isNullOrBlank() -> {
                usernameInvalid.value = true
                validationErrors.send(
                    SingleUseEvent(
                        UiState.UsernameValidationFailed(
                            resourceProvider.getStringResource(
                                R.string.login_failed_empty_username
                            )
                        )
                    )
                )
            }

            // The first branch has already ruled out null, so the let yields a Boolean, and a
            // failed match compares equal to false.
            username.value?.trim()?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } == false -> {
                usernameInvalid.value = true
                validationErrors.send(
                    SingleUseEvent(
                        UiState.UsernameValidationFailed(
                            resourceProvider.getStringResource(
                                R.string.login_invalid_email
                            )
                        )
                    )
                )
            }

            else -> {
                return true
            }
        }
        return false
    }

}
