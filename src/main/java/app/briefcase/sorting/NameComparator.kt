package app.briefcase.sorting

import app.briefcase.extensions.SortDirection
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity

/**
 * Orders files by the name field of the explorer list, ascending or descending as the sort option
 * says.
 */
class NameComparator(private val sortOption: FileSortOptionsEntity) : Comparator<FileEntity> {

    private val byField = compareBy<FileEntity> { it.name.lowercase() }

    override fun compare(first: FileEntity, second: FileEntity): Int {
        val order = byField.compare(first, second)
        return if (sortOption.sortOrder == SortDirection.DESCENDING) -order else order
    }
}
