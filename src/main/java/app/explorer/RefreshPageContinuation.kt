/*
 * Reloads the page unless ensureLoaded returns true, and in every case tells the refresh animation
 * to stop.
 */
package app.explorer

import app.files.SingleUseEvent
import com.calrizo.briefcase.domain.entity.FileEntity
import u1.e0_2

suspend fun ExplorerViewModel.refreshPage(entities: e0_2<FileEntity>?) {
    when(ensureLoaded()) {
        true -> Unit
        else -> {
            when(entities.isNullOrEmpty()) {
                // When there are no entities, the saved list data is dropped before the reload.
                true -> savedState.remove<Any>("key_recycler_data")
                else -> Unit
            }
            reloadSuspending(true)
        }
    }
    dialogEvents.send(SingleUseEvent(RefreshState.StopRefresh()))
}
