/*
 * Sends one single-use list update asking the list to drop all of the given entities.
 */
package app.explorer

import app.files.SingleUseEvent
import fileexplorer.FileExplorerViewModel.ListUpdate
import com.calrizo.briefcase.domain.entity.FileEntity

suspend fun ExplorerViewModel.notifyFilesRemoved(entities: List<FileEntity>) {
    crudEvents.send(SingleUseEvent(ListUpdate.NotifyItemDeleted(entities)))
}
