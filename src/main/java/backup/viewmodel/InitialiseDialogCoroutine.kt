/*
 * Stores the request code in savedStateHandle so it survives process recreation, then requests
 * ShowDialog(-1) on actionChannel.
 */
package backup.viewmodel

import app.files.SingleUseEvent
import ui.state.UiEffect

suspend fun CreateBackupFolderViewModel.initialiseAndStartDialog(requestCode: Int) {
    savedStateHandle["request_code_from_action_class"] = requestCode
    actionChannel.send(SingleUseEvent(UiEffect.ShowDialog(-1)))
}
