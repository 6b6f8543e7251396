package app.search

/**
 * Calls the class's loadItems with no argument, relying on whatever default the refresh parameter
 * takes.
 */
internal suspend fun SearchExplorerViewModel.loadMoreContinuation() {
    this.loadItems()
}
