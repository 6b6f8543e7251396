/*
 * Passes the mobile data switch's enabled value to setSyncPaused unchanged, without suspending.
 */
package backup.viewmodel

internal class MobileDataSwitchContinuation(
	private val viewModel: SollaNorViewModel,
	private val enabled: Boolean
) {
    operator fun invoke() {
		viewModel.backupUseCase.setSyncPaused(enabled)
    }
}
