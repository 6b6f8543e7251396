package backup.viewmodel

internal class DeviceActionIconContinuation(
	private val viewModel: SollaNorViewModel
) {
    suspend operator fun invoke() {
		when (viewModel.backupState.completionState) {
			// a backup is already under way: only report it
			1, 2, 7 -> viewModel.isBackupInProgress.l(Event(true))
			else -> {
				// A blocked action ignores the tap instead of starting a backup.
				if (!viewModel.isActionBlocked()) {
					viewModel.startManualBackup()
				}
			}
		}
    }
}
