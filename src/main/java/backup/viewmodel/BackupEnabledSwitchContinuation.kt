/*
 * Passes the switch's enabled value to backupUseCase.setWifiOnly, without suspending or emitting
 * events.
 */
package backup.viewmodel

internal class BackupEnabledSwitchContinuation(
	private val viewModel: SollaNorViewModel,
	private val enabled: Boolean
) {
    operator fun invoke() {
		viewModel.backupUseCase.setWifiOnly(enabled)
    }
}
