package backup.viewmodel

internal class AllFilesAccessResultContinuation(
	private val viewModel: SollaNorViewModel
) {
    /**
     * Resyncs the switch with the actual all-files access grant after the request returns.
     */
    suspend operator fun invoke() {
		viewModel.dialogEventChannel.send(SollaNorViewModel.DialogEvent.SetCheckedEvent(
			PermissionUtils.hasAllFilesAccess(viewModel.applicationContext)
		))
    }
}
