/*
 * Chooses between reloading and restoring the selection, depending on the list it is given.
 */
package app.explorer

import app.explorer.items.ExplorerItem

suspend fun ExplorerViewModel.prepareAndLoad(list: List<ExplorerItem>?) {
    when {
        // A null list and an empty list both reload with false.
        list == null -> reloadSuspending(false)
        else -> when(list.isEmpty()) {
            true -> reloadSuspending(false)
            false -> loadSelectionOnStart(list)
        }
    }
}
