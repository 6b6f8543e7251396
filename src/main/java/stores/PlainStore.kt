/*
 * Converts a file sort option between its stored form, which holds the field and direction as enum
 * names, and its entity form.
 */
package stores

import app.briefcase.extensions.SortDirection
import app.briefcase.extensions.SortField
import app.convert.TwoWayConverter
import com.calrizo.briefcase.data.dto.FileSortOptionsDTO
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity

/**
 * Maps a sort option row of tbl_file_sort_options to the app's FileSortOptionsEntity and back.
 */
class PlainStore : TwoWayConverter<FileSortOptionsDTO, FileSortOptionsEntity> {

    override fun convert(input: FileSortOptionsDTO): FileSortOptionsEntity = FileSortOptionsEntity().apply {
        // valueOf needs an exact constant name, and any other stored string throws
        // IllegalArgumentException. Stored values should therefore be the names that convertBack
        // writes.
        sortType = SortField.valueOf(input.sortType)
        sortOrder = SortDirection.valueOf(input.sortOrder)
        isEnabled = input.isEnabled
    }

    override fun convertBack(output: FileSortOptionsEntity): FileSortOptionsDTO = FileSortOptionsDTO(
        sortType = output.sortType.name,
        sortOrder = output.sortOrder.name,
        isEnabled = output.isEnabled
    )
}
