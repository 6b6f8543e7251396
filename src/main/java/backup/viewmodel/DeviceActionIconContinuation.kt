package backup.viewmodel

import app.files.SingleUseEvent

internal class DeviceActionIconContinuation(
	private val viewModel: SollaNorViewModel
) {
    suspend operator fun invoke() {
		when (viewModel.backupState.completionState) {
			// a backup is already under way: only report it
			1, 2, 7 -> viewModel.isBackupInProgress.value = SingleUseEvent(true)
			else -> {
				// A blocked action ignores the tap instead of starting a backup.
				if (viewModel.restartIconEnabled.value == true) {
					viewModel.startManualBackup()
				}
			}
		}
    }
}
