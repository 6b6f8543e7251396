package app.explorer

import app.files.SingleUseEvent
import permissions.RequestCode
import fileexplorer.FileExplorerViewModel.PermissionAction.CheckPermission
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.utils.FileType

/*
 * FILE SHARE OPTIONS LOADER
 *
 * Triggers the permission flow for sharing selected entities by determining whether
 * confirmation dialogs should be displayed (e.g., when directories are involved) and
 * dispatching a CheckPermission event with the appropriate parameters.
 */

suspend fun ExplorerViewModel.loadFileShareOptions(
    entities: Array<FileEntity>, 
    shareOptions: RequestCode
    ) {
    // A single folder among the entities is enough to set hasDirectory.
    val hasDirectory = entities.any { it.type == FileType.FOLDER }
    // The confirmation dialog is requested only for folders, and only when the feature toggles
    // report no active transfers.
    val confirmationDialog = hasDirectory && !featureToggles.hasActiveTransfers()
    uploadEvents.value = SingleUseEvent(CheckPermission(
        entities,
        shareOptions,
        confirmationDialog
    ))
}
