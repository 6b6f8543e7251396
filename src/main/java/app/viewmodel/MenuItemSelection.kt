/*
 * Maps a selected menu item to an event for the current file, and does nothing while offline
 * blocks the action or no file is set. Open, download and share go through a permission check on
 * headerState, and file actions go to mainState. Delete is first prepared on detailsState and then
 * handed to the use case.
 */
package app.viewmodel

import app.explorer3.DeleteEvent
import app.explorer3.FileAction
import app.explorer3.PermissionEvent
import app.files.SingleUseEvent
import app.pages.PageType
import app.permissions.RequestCode
import com.calrizo.briefcase.utils.ExplorerMenu
import com.calrizo.briefcase.utils.ExplorerMenu.*
import com.calrizo.core.utils.RootType

internal suspend fun FileDetailsViewModel.menuItemSelection(menuId: ExplorerMenu) {
    if (!isBlockedByOffline()) {
        currentFile?.let { file ->
            when (menuId) {
                OPEN -> headerState.post(SingleUseEvent(PermissionEvent.CheckPermission(file, RequestCode.VIEW_FILE)))
                DOWNLOAD -> headerState.post(SingleUseEvent(PermissionEvent.CheckPermission(file, RequestCode.FILE_DOWNLOAD)))
                ADD_TO_PLAYLIST -> mainState.post(SingleUseEvent(FileAction.AddToPlaylist(file)))
                SHARE, SHARE_WITH_APP -> headerState.post(SingleUseEvent(PermissionEvent.CheckPermission(file, RequestCode.SHARE_FILE)))
                SHARE_PUBLIC_LINK -> {
                    mainState.post(SingleUseEvent(FileAction.SharePublicLink(file)))
                    briefcaseUseCase.onPublicLinkShared(file)
                }
                RENAME -> mainState.post(SingleUseEvent(FileAction.Rename(file)))
                STREAM -> {
                    // The page type is looked up by the ordinal of the file's root type, so the
                    // orders of the two enums must line up.
                    mainState.post(SingleUseEvent(FileAction.Stream(file, PageType.fromOrdinal(file.rootType.ordinal))))
                }
                DELETE -> {
                    detailsState.post(SingleUseEvent(DeleteEvent.Prepare(file)))
                    briefcaseUseCase.deleteFiles(arrayOf(file), RootType.FILE_DETAILS)
                }
                else -> {}
            }
        }
    }
}
