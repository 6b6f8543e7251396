package explorer

import android.view.View
import app.explorer.ExplorerViewModel

/**
 * Click on the header's view-type icon: switches the list between list and grid layout through
 * the explorer view model, which saves the choice and sends ChangeViewType.
 */
class ViewTypeClickListener(
    private val holder: ExplorerListAdapter.BaseExplorerHolder.HeaderViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        (holder.viewModel as ExplorerViewModel).resetState2()
    }
}
