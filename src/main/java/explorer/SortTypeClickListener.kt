package explorer

import android.view.View
import app.explorer.ExplorerViewModel

/**
 * Click on the header's sort row: the explorer view model asks the screen for the sort options
 * sheet (ClearFileAction), whose choice is stored and applied to the list.
 */
class SortTypeClickListener(
    private val holder: ExplorerListAdapter.BaseExplorerHolder.HeaderViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        (holder.viewModel as ExplorerViewModel).clearMultiSelection()
    }
}
