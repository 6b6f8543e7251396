package app.explorer

import app.explorer.items.ExplorerItem
import app.files.SingleUseEvent
import fileexplorer.FileExplorerViewModel.ListUpdate

suspend fun ExplorerViewModel.prepareAndLoad(list: List<ExplorerItem>?) {
    when {
        // A null list means there is nothing to select, so the page reloads; an empty one is shown.
        list == null -> reloadSuspending(false)
        else -> when(list.isEmpty()) {
            true -> crudEvents.send(SingleUseEvent(ListUpdate.ListData(list)))
            false -> loadSelectionOnStart(list)
        }
    }
}
