package app.explorer

import app.explorer.items.ExplorerItem
import app.files.SingleUseEvent
import app.result.Result

/*
 * LOAD ITEMS HANDLER
 *
 * Reacts to loadItems() emissions. Depending on the Result variant it updates loading
 * indicators, restores the list state or shows errors. It also coordinates saved
 * state flags (cold start and refresh) and notifies the dialog channel when the
 * refresh animation should stop.
 */

suspend fun ExplorerViewModel.handleLoadItems(
        refresh: Boolean, 
        result: Result<List<ExplorerItem>>, 
        fromCache: Boolean
    ) {
    // Clears the pending data-refresh flag once any result arrives. It is left unset if it was
    // never set.
    savedState.get<Boolean>("key_data_refresh")?.let {
        when(it) {
            true -> savedState.set("key_data_refresh", false)
            else -> Unit
        }
    }
    // Any emission, Loading included, ends the cold start.
    savedState["key_cold_start"] = false
    when(refresh) {
        // The refresh animation is stopped before the result is examined, whatever its type.
        true -> dialogEvents.send(SingleUseEvent(RefreshState.StopRefresh()))
        else -> Unit
    }
    when(result) {
        is Result.Loading -> when(fromCache) {
            // Loads served from the cache never show the loading indicator. Otherwise it shows
            // only during a refresh.
            false -> loadingState.value = refresh
            else -> Unit
        }
        is Result.Success -> {
            savedState["key_header_entity"] = headerEntity
            loadingState.value = false
            // A Success with null data still clears the loading state but leaves the list as it
            // is.
            result.data?.let { items -> 
                restoreListState(
                    items = items
                )
            }
        }
        is Result.ServiceError -> {
            loadingState.value = false
            dialogChannel.send(SingleUseEvent(BaseView.UiMessage.ShowError(
                    error = result
            )))
        }
        is Result.ErrorInfo -> {
            loadingState.value = false
            // Only timeouts reach the user. Other ErrorInfo reasons just hide the loading
            // indicator.
            when(result.reason == Result.ErrorReason.TIMEOUT) {
                true -> dialogChannel.send(SingleUseEvent(BaseView.UiMessage.ShowError(
                        error = Result.ConnectionError.Timeout()
                )))
                else -> Unit
            }
        }
        else -> Unit
    }
}
