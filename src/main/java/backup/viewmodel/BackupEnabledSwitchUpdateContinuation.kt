/*
 * Forwards the enabled flag to the view model to set the backup restart icon's state.
 */
package backup.viewmodel

internal class BackupEnabledSwitchUpdateContinuation(
	private val viewModel: SollaNorViewModel,
	private val enabled: Boolean
) {
    suspend operator fun invoke() {
		viewModel.setBackupRestartIconEnabled(enabled)
    }
}
