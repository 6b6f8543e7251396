/*
 * Extension on LoginViewModel2 that clears errors, then stops early on an invalid username, no
 * connection or a blank password. Otherwise it calls performAuthentication with both values.
 */
package app.authentication.viewmodel

import com.openaccess.R
import app.files.SingleUseEvent
import auth.state.UiState

internal suspend fun LoginViewModel2.validateAndAuthenticate() {
    validationErrors.send(SingleUseEvent(UiState.NoError.INSTANCE))

    // validates input fields
    if (!validateUsername()) return

    // do some async work here
    if (!checkInternetConnection()) return


    // A blank password sets passwordEmpty and sends a failure message, then returns without
    // authenticating.
    if (password.value.isNullOrBlank()) {
        passwordEmpty.value = true
        validationErrors.send(
            SingleUseEvent(
                UiState.PasswordValidationFailed(
                    resourceProvider.getStringResource(R.string.login_failed_empty_password),
                )
            )
        )
        return
    } else {
        username.value?.let { username ->
            password.value?.let { password ->
                validationErrors.send(SingleUseEvent(UiState.NoError.INSTANCE))
                performAuthentication(username, password)
            }
        }
    }
}
