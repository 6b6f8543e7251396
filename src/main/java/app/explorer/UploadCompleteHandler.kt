/*
 * Reloads the items with true once an upload completes.
 */
package app.explorer

suspend fun ExplorerViewModel.handleUploadComplete() {
    reloadSuspending(true)
}
