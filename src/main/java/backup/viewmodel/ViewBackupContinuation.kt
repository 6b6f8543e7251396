/*
 * Navigates to a backup view unless checkAndAlertWhenNoInternet returns true, preferring
 * currentFile, wrapped as a FileEntity, over pendingFile.
 */
package backup.viewmodel

import app.sollanor.SollaNorDirections
import com.calrizo.briefcase.domain.entity.FileEntity

internal class ViewBackupContinuation(
	private val viewModel: SollaNorViewModel
) {
    suspend operator fun invoke() {
		if (viewModel.checkAndAlertWhenNoInternet()) {
			return
		}
		val currentFile = viewModel.currentFile
		// With no current file, pendingFile is marked as from backup and sent with the device
		// name, or an empty name when settings are absent; with neither file, nothing happens.
		if (currentFile == null) {
			viewModel.pendingFile?.setFromBackup(true)
			viewModel.pendingFile?.let {
				viewModel.navigate(SollaNorDirections.ActionFactory.newBackupAction(it, viewModel.backupSettings?.deviceName ?: ""), null)
				return
			}
			return
		}
		val fileEntity = FileEntity().apply { fromFile(currentFile) }
		viewModel.navigate(SollaNorDirections.ActionFactory.newAction(fileEntity), null)
    }
}
