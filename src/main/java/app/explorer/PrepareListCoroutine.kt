package app.explorer

import com.openaccess.R
import fileexplorer.FileExplorerViewModel
import app.files.SingleUseEvent

/**
 * Emits an empty list first so the screen shows the header and column count before items arrive.
 */
internal suspend fun ExplorerViewModel.prepareList() {
    // Send an empty list with the current header and grid settings
    listEvents.send(
        SingleUseEvent(
            FileExplorerViewModel.ViewAction.Prepare(
                arrayListOf(),
                headerEntity,
                resourceProvider.getIntegerValue(R.integer.file_explorer_grid_count),
                resourceProvider.getGridSpacingPx(),
            )
        )
    )

    // Runs after the empty list is sent, so any selection from the previous list is dropped.
    clearSelection()
}
