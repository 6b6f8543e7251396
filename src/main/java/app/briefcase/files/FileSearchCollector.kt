package app.briefcase.files

import app.explorer.items.ExplorerItem
import app.files.randomInt
import app.logging2.AppLogger
import app.result.Result
import app.search2.PagedList
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileExplorerHeaderEntity
import com.calrizo.briefcase.domain.entity.FileSortType
import com.calrizo.core.utils.RootType
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.flow.FlowCollector
import oc.DateComparator
import oc.NameComparator
import oc.SizeComparator

/**
 * Sorts the files of a successful result, adds them to the matches and maps the matches to
 * explorer items with the parent file and a new thumbnail signature set.
 */
class FileSearchCollector(
    val collector: FlowCollector<Result<PagedList<ExplorerItem>>>,
    val matches: MutableList<FileEntity>,
    val showHeader: Int,
    val header: FileExplorerHeaderEntity,
    val pageNumber: Int,
    private val parentFolder: FileEntity
) :
    FlowCollector<Result<List<FileEntity>>> {

    /**
     * Only Success is transformed. Loading and error results are forwarded as they are.
     */
    override suspend fun emit(value: Result<List<FileEntity>>) {
        when (value) {
            is Result.Success -> {
                // size is null when data is null, and the log then reads null.
                val size = value.data?.size
                AppLogger.logInfo("Search file succeeded with item count: $size")
                value.data?.let { files ->
                    // sort data
                    when (header.sortOption.sortType) {
                        FileSortType.NAME -> NameComparator(header.sortOption).also { comparator ->
                            Collections.sort(files, comparator)
                        }
                        FileSortType.SIZE -> SizeComparator(header.sortOption).also { comparator ->
                            Collections.sort(files, comparator)
                        }
                        FileSortType.LAST_MODIFIED -> DateComparator(
                            header.sortOption
                        ).also { comparator ->
                            Collections.sort(files, comparator)
                        }
                    }
                    // add sorted result list to the matches list
                    matches.addAll(files)
                }
                // Maps every match so far, not only this batch. After batches of 3 and 2 files, 5
                // items are emitted. Each batch is sorted on its own, so the combined list is not
                // sorted as a whole.
                val newSearchResult = matches.map {
                    // Earlier matches are updated again and get a fresh thumbnail signature on
                    // every emission.
                    it.parentFile = parentFolder
                    // if root is Team Folders and parentFile is a child of a Team Folders
                    // then we should add the isReadOnly property from parent file
                    if (RootType.TEAM_FOLDERS == parentFolder.rootType
                        && parentFolder.parentId.isNotEmpty()
                    ) {
                        it.isReadOnly = parentFolder.isReadOnly
                    }
                    // generate a random signature for the thumbnail cache
                    it.thumbnailSignature = randomInt()
                    ExplorerItem.FileItem(it)
                }
                // An empty result gets no header, even when showHeader is 1.
                if (newSearchResult.isNotEmpty()) {
                    // convert to mutable list
                    val list = newSearchResult.toMutableList<ExplorerItem>()
                    // add header if flag is set to 1 (visible)
                    if (showHeader == 1) list.add(0, ExplorerItem.HeaderItem(header))
                    // With the header, a 5-file result yields 6 items, with the header first.
                    collector.emit(Result.Success(PagedList(list, pageNumber)))
                } else {
                    collector.emit(Result.Success(PagedList(ArrayList(), pageNumber)))
                }
            }
            else -> collector.emit(value)
        }
    }
}
