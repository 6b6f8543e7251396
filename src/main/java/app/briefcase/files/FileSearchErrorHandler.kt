/*
 * Logs a failed file search and sends an unknown-exception result downstream, so collectors get an
 * error value rather than the throwable.
 */
package app.briefcase.files

import app.explorer.items.ExplorerItem
import app.logging2.AppLogger
import app.result.Result
import app.search2.PagedList
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result<PagedList<ExplorerItem>>>.handleFileSearchError(t: Throwable) {
    AppLogger.logError(t, "Search file by name Flow failed")
    emit(Result.UnknownException() as Result<PagedList<ExplorerItem>>)
}
