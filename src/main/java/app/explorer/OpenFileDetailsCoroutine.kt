package app.explorer

import com.calrizo.briefcase.domain.entity.FileEntity
import fileexplorer.FileExplorerViewModel
import app.files.SingleUseEvent

internal suspend fun ExplorerViewModel.openFileDetails(entity: FileEntity?) {
    // A null entity ends the call before any check or event runs.
    val f = entity ?: return

    // Nothing more happens when the alert was shown
    if (checkAndAlertWhenNoInternet(resourceProvider.getNoInternetMessage(f))) return

    // Copied onto the entity so later handling knows whether it came from backup or shared
    // content.
    f.fromSollaNor = isBackupOrShared

    if (f.isDirectory) {
        // Restore the saved list position before opening the folder
        val position = (savedState.get<Int>("key_list_position") ?: 0)
        scrollToPosition(position)
        openFileViewer(f)
    } else {
        // Without a root file no open event is emitted for a plain file.
        rootFile?.let { root ->
            scrollEvents.value = SingleUseEvent(FileExplorerViewModel.OpenAction.Open(root, f))
        }
    }
}
