package explorer

import android.view.View
import app.explorer.items.ExplorerItem

/**
 * Click on the header's sort label: flips the sort order of the header's sort option and hands
 * the option to the view model, which reloads the list in the new order.
 */
class SortTypeClickListener(
    private val holder: ExplorerListAdapter.BaseExplorerHolder.HeaderViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        val adapter = holder.bindingAdapter as? ExplorerListAdapter ?: return
        val position = holder.bindingAdapterPosition
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
        val item = adapter.currentList[position] as? ExplorerItem.HeaderItem ?: return
        val sortOption = item.header.sortOption
        sortOption.toggleSortOrder()
        holder.viewModel.setSortOptions(sortOption)
    }
}
