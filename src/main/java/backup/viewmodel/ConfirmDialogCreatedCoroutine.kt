/*
 * Reports that the confirmation dialog was created by sending a single-use DialogCreated effect on
 * actionChannel.
 */
package backup.viewmodel

import app.files.SingleUseEvent
import ui.state.UiEffect

suspend fun CreateBackupFolderViewModel.onConfirmDialogCreated() {
    actionChannel.send(SingleUseEvent(UiEffect.DialogCreated))
}
