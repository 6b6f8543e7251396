/*
 * Passes each result of a file search flow through FileSearchCollector. On success it sorts the
 * new page, appends it to the shared matches list and emits explorer items here.
 */
package app.briefcase.files

import app.explorer.items.ExplorerItem
import app.result.Result
import app.search2.PagedList
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileExplorerHeaderEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the file search flow through a [FileSearchCollector].
 */
suspend fun FlowCollector<Result<PagedList<ExplorerItem>>>.fileSearch(
    flow: Flow<Result<List<FileEntity>>>,
    matches: MutableList<FileEntity>,
    showHeader: Int,
    header: FileExplorerHeaderEntity,
    pageNumber: Int,
    parentFolder: FileEntity
) {
    // Suspends until the source flow completes; because matches keeps growing, each emitted page
    // holds every match gathered so far.
    flow.collect(
        FileSearchCollector(
            this,
            matches,
            showHeader,
            header,
            pageNumber,
            parentFolder
        )
    )
}
