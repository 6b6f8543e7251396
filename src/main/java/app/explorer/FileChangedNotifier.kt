/*
 * Sends a single-use list update that marks the entity as changed, tagged with the rename action.
 */
package app.explorer

import app.briefcase.extensions.FileAction
import app.files.SingleUseEvent
import com.calrizo.briefcase.domain.entity.FileEntity

suspend fun ExplorerViewModel.notifyFileChanged(entity: FileEntity) {
    crudEvents.send(SingleUseEvent(ListUpdate.NotifyItemChanged(FileAction.RENAME, entity)))
}
