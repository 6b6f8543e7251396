package app.briefcase.files

import app.result.Result
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity
import com.calrizo.briefcase.domain.entity.FileSortType
import com.calrizo.core.utils.RootType
import java.util.Collections
import kotlinx.coroutines.flow.FlowCollector
import oc.DateComparator
import oc.NameComparator
import oc.SizeComparator

/**
 * Sets the parent file on each file of a successful result and sorts the files according to sort options.
 */
class SwipeFilesCollector(
    private val collector: FlowCollector<Result<List<FileEntity>>>,
    private val parentFolder: FileEntity,
    private val sortOptions: FileSortOptionsEntity
) : FlowCollector<Result<List<FileEntity>>> {

    /**
     * Files are changed and sorted in place, and then the same result object is passed on. Null
     * data is left as is, and non-success results pass through unchanged.
     */
    override suspend fun emit(value: Result<List<FileEntity>>) {
        if (value is Result.Success) {
            // map runs only for its side effects, and the mapped list is discarded.
            value.data?.map {
                it.parentFile = parentFolder
                // if root is Team Folders and parentFile is a child of a Team Folders
                // then we should add the isReadOnly property from parent file
                if (RootType.TEAM_FOLDERS == parentFolder.rootType && parentFolder.parentId.isNotEmpty()) {
                    it.isReadOnly = parentFolder.isReadOnly
                }
            }

            // Collections.sort reorders the list itself, so the list has to be mutable at runtime.
            value.data?.let { files ->
                // sort data
                when (sortOptions.sortType) {
                    FileSortType.NAME -> NameComparator(sortOptions).also { comparator ->
                        Collections.sort(
                            files,
                            comparator
                        )
                    }
                    FileSortType.SIZE -> SizeComparator(sortOptions).also { comparator ->
                        Collections.sort(
                            files,
                            comparator
                        )
                    }

                    FileSortType.LAST_MODIFIED -> DateComparator(
                        sortOptions
                    )
                        .also { comparator ->
                            Collections.sort(
                                files,
                                comparator
                            )
                        }
                }
            }
        }
        // Emitted exactly once for each incoming value.
        collector.emit(value)
    }
}
