package backup.viewmodel

internal class DocumentsBackupDialogResultContinuation(
	private val allowed: Boolean,
	private val viewModel: SollaNorViewModel
) {
    suspend operator fun invoke() {
		// Allowed: the dialog is dismissed and the switch keeps its value.
		if (allowed) {
			viewModel.dialogEventChannel.send(SollaNorViewModel.DialogEvent.CancelDialogEvent)
			return
		}
		// Declined: the switch is reset to match the actual grant.
		viewModel.dialogEventChannel.send(SollaNorViewModel.DialogEvent.SetCheckedEvent(PermissionUtils.hasAllFilesAccess(viewModel.applicationContext)))
    }
}
