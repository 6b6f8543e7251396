/*
 * Replaces the adapter's working items with the given list, then publishes a copy for display.
 */
package explorer

import app.explorer.items.ExplorerItem as ExplorerViewItem

internal suspend fun ExplorerListAdapter.setData(items: List<ExplorerViewItem>) {
    this.items.clear()
    this.items.addAll(items)
    refreshItems()
}
