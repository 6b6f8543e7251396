/*
 * Emits SetChecked on the view model's dialog channel with the current all-files-access result, so
 * the switch matches the permission.
 */
package backup.viewmodel

import permission.request.PermissionUtils

internal class AllFilesAccessResultContinuation(
	private val viewModel: SollaNorViewModel
) {
    suspend operator fun invoke() {
		viewModel.dialogEventChannel.emit(SollaNorViewModel.DialogEvent.SetChecked(
			PermissionUtils.hasAllFilesAccess(viewModel.applicationContext)
		))
    }
}
