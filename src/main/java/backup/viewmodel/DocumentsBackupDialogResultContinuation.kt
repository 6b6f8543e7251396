/*
 * Handles the documents backup dialog result: allowed closes the dialog, and anything else resets
 * the switch to the actual all-files access.
 */
package backup.viewmodel

import permission.request.PermissionUtils

internal class DocumentsBackupDialogResultContinuation(
	private val allowed: Boolean,
	private val viewModel: SollaNorViewModel
) {
    suspend operator fun invoke() {
		if (allowed) {
			viewModel.dialogEventChannel.emit(SollaNorViewModel.DialogEvent.CancelDialogEvent)
			return
		}
		viewModel.dialogEventChannel.emit(SollaNorViewModel.DialogEvent.SetChecked(PermissionUtils.hasAllFilesAccess(viewModel.applicationContext)))
    }
}
