package app.authentication.viewmodel

import com.openaccess.R
import app.files.SingleUseEvent
import state.UiState

internal suspend fun LoginViewModel.validateAndAuthenticate() {
    actionChannel.send(SingleUseEvent(UiState.Loading))

    // validates input fields
    if (!validateInput()) return

    // do some async work here
    if (!validateAsync()) return


    // A blank or missing password stops here with an error event, so authenticate only ever
    // receives a non-blank password.
    if (password.value.isNullOrBlank()) {
        passwordEmpty.value = true
        actionChannel.send(
            SingleUseEvent(
                UiState.ErrorText(
                    resourceProvider.getString(R.string.login_failed_empty_password),
                )
            )
        )
        return
    } else {
        // If username is null nothing is sent after the Loading event and authenticate is not
        // called.
        username.value?.let { username ->
            password.value?.let { password ->
                actionChannel.send(SingleUseEvent(UiState.Loading))
                authenticate(username, password)
            }
        }
    }
}
