package app.briefcase.sorting

import app.briefcase.extensions.SortDirection
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity

/**
 * Orders files by the date field of the explorer list, ascending or descending as the sort option
 * says.
 */
class DateComparator(private val sortOption: FileSortOptionsEntity) : Comparator<FileEntity> {

    private val byField = compareBy<FileEntity> { it.lastModifiedDate?.time ?: 0L }

    override fun compare(first: FileEntity, second: FileEntity): Int {
        val order = byField.compare(first, second)
        return if (sortOption.sortOrder == SortDirection.DESCENDING) -order else order
    }
}
