/*
 * Confirms the dialog, then sets the documents switch from all-files access where that permission
 * is required, or else from isSyncPaused.
 */
package backup.viewmodel

import permission.request.PermissionUtils

internal class InitDocumentsBackupSwitchContinuation(
	private val viewModel: SollaNorViewModel
) {
    suspend operator fun invoke() {
		// Confirm is emitted before SetChecked, so collectors see them in that order.
		viewModel.dialogEventChannel.emit(SollaNorViewModel.DialogEvent.ConfirmDialogEvent)
		viewModel.dialogEventChannel.emit(SollaNorViewModel.DialogEvent.SetChecked(
            if (PermissionUtils.requiresAllFilesAccess()) PermissionUtils.hasAllFilesAccess(viewModel.applicationContext) else viewModel.backupUseCase.isSyncPaused()
		))
    }
}
