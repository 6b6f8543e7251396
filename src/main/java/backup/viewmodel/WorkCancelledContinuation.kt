package backup.viewmodel

import backup.BackupProgress

/**
 * A backup run cancelled before it gave any output data: the screen shows it as cancelled
 * (completion state 6). Written here: it stands nowhere in the repository.
 */
internal class WorkCancelledContinuation(
	private val viewModel: SollaNorViewModel
) {
    suspend operator fun invoke() {
		viewModel.backupState = BackupProgress().apply { completionState = 6 }
		viewModel.updateBackupState()
    }
}
