/*
 * Sends single-use FieldAction events on validationChannel in a fixed order. The 255-character
 * limit comes first, then resolveDeviceFolderName runs, then Validate, ClearInput, Dismiss,
 * Restore, Focus and Complete follow in that order, so consumers see them in exactly this
 * sequence.
 */
package backup.viewmodel

import app.files.SingleUseEvent
import ui.state.FieldAction

suspend fun CreateBackupFolderViewModel.prepareInputBox() {
    validationChannel.send(SingleUseEvent(FieldAction.LimitCharacters(255)))
    resolveDeviceFolderName()
    validationChannel.send(SingleUseEvent(FieldAction.Validate))
    validationChannel.send(SingleUseEvent(FieldAction.ClearInput))
    validationChannel.send(SingleUseEvent(FieldAction.Dismiss))
    validationChannel.send(SingleUseEvent(FieldAction.Restore))
    validationChannel.send(SingleUseEvent(FieldAction.Focus))
    validationChannel.send(SingleUseEvent(FieldAction.Complete))
}
