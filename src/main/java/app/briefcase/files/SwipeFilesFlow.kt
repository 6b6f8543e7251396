/*
 * Runs a swipe file flow through SwipeFilesCollector, which stamps the parent folder on each file
 * of a success result and sorts the list in place before forwarding it.
 */
package app.briefcase.files

import app.result.Result
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the swipe files flow through a [SwipeFilesCollector].
 */
suspend fun FlowCollector<Result<List<FileEntity>>>.swipeFiles(
    flow: Flow<Result<List<FileEntity>>>,
    parentFolder: FileEntity,
    sortOptions: FileSortOptionsEntity
) {
    flow.collect(SwipeFilesCollector(this, parentFolder, sortOptions))
}
