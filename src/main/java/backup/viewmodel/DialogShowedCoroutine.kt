/*
 * Sends an ApplyButtonStyles effect with the brand manager's current brand info, then passes the
 * given text to onTextChanged.
 */
package backup.viewmodel

import app.files.SingleUseEvent
import ui.state.UiEffect

suspend fun CreateBackupFolderViewModel.onDialogShowed(importantText: CharSequence) {
    val brandInfo = brandManager.brandInfo
    actionChannel.send(SingleUseEvent(UiEffect.ApplyButtonStyles(brandInfo)))
    onTextChanged(importantText)
}
