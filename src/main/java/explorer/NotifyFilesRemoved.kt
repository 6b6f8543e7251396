/*
 * Publishes a fresh copy of the adapter's working items to the displayed list.
 */
package explorer

internal suspend fun ExplorerListAdapter.notifyFilesRemoved() {
    refreshItems()
}
