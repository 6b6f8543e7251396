/*
 * Hands a confirmed disable straight to the view model's showDisabledStatus, adding no logic.
 */
package backup.viewmodel

internal class BackupDisableConfirmedContinuation(
	private val viewModel: SollaNorViewModel
) {
    suspend operator fun invoke() {
		viewModel.showDisabledStatus()
    }
}
