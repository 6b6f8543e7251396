/*
 * Refreshes backupState from getSyncState, keeping the old state on null, then calls
 * updateBackupState.
 */
package backup.viewmodel

internal class WorkInfoChangedContinuation(
	private val viewModel: SollaNorViewModel
) {
    suspend operator fun invoke() {
		viewModel.backupUseCase.getSyncState()?.let {
			viewModel.backupState = it
		}
		viewModel.updateBackupState()
    }
}
