/*
 * Queues a single-use PrepareDialog UI effect on actionChannel before the dialog appears.
 */
package backup.viewmodel

import app.files.SingleUseEvent
import ui.state.UiEffect

suspend fun CreateBackupFolderViewModel.doBeforeShowingDialog() {
    actionChannel.send(SingleUseEvent(UiEffect.PrepareDialog))
}
