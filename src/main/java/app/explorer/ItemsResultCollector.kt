/*
 * Turns a flow of item-list results into view-model updates by switching each emission to the main
 * dispatcher before passing it on.
 */
package app.explorer

import app.explorer.items.ExplorerItem
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ItemsResultCollector(private val viewModel: ExplorerViewModel,
                                    val refresh: Boolean,
                                    val fromCache: Boolean,
) : FlowCollector<Result<List<ExplorerItem>>> {

    override suspend fun emit(value: Result<List<ExplorerItem>>) {
        // Each emission suspends until handleLoadItems finishes on Main.
        withContext(Dispatchers.Main) {
            viewModel.handleLoadItems(refresh, value, fromCache)
        }
    }
}
