package app.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the next page of results. A load-more is no refresh, so loadItems runs with refresh false
 * and the pull-to-refresh indicator is left alone.
 */
internal suspend fun SearchExplorerViewModel.loadMoreContinuation() {
    this.loadItems(false)
}

/**
 * The coroutine body LoadMoreScrollListener launches in the view model's scope once the last
 * result is shown; the completion slot is filled by the coroutine builder when it starts the body.
 */
class LoadMoreContinuation(
    private val viewModel: SearchExplorerViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadMoreContinuation()
    }
}
