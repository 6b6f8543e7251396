/*
 * Decides what toggling the documents backup switch does: where all-files access is required, it
 * either asks for that access or closes the dialog; otherwise it stores the setting directly.
 */
package backup.viewmodel

import com.openaccess.R
import permission.request.PermissionUtils

internal class BackupDocumentsSwitchContinuation(
	private val enabled: Boolean,
	private val viewModel: SollaNorViewModel
) {
    suspend operator fun invoke() {
		if (PermissionUtils.requiresAllFilesAccess()) {
			if (enabled) {
				// Turning on without access shows the explanation dialog and returns before any
				// cancel event is sent.
				if (!PermissionUtils.isAllFilesAccess(viewModel.applicationContext)) {
					viewModel.dialogEventChannel.emit(SollaNorViewModel.DialogEvent.ShowExplanationDialog(
						viewModel.resourceProvider.getStringResource(R.string.mobile_backup_document_backup_warning_dialog_title),
						viewModel.resourceProvider.getStringResource(R.string.mobile_backup_document_backup_warning_dialog_message),
						viewModel.resourceProvider.getStringResource(R.string.mobile_backup_screen_banner_allow_button_text),
						viewModel.resourceProvider.getCancelText()
					))
					return
				}
				viewModel.dialogEventChannel.emit(SollaNorViewModel.DialogEvent.CancelDialogEvent)
				return
			}
			viewModel.dialogEventChannel.emit(SollaNorViewModel.DialogEvent.CancelDialogEvent)
		} else {
			// No all-files access is needed here, so the flag goes straight to setAutoBackup.
			viewModel.backupUseCase.setAutoBackup(enabled)
		}
    }
}
