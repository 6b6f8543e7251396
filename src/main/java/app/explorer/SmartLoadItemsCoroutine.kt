package app.explorer

import com.calrizo.briefcase.domain.entity.FileExplorerHeaderEntity
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity

internal suspend fun ExplorerViewModel.smartLoadItems(): Boolean {
    val sortOptions: FileSortOptionsEntity = usecase.getDefaultSortOptions()
    // With no saved header, a default header's sort option is compared, so any differing default
    // triggers an update.
    val shouldUpdate = (sortOptions != ((savedState.get<FileExplorerHeaderEntity>(
        "key_header_entity") ?: com.calrizo.briefcase.domain.entity.FileExplorerHeaderEntity()).sortOption))

    if (shouldUpdate) {
        // Store the new sort option in the saved header
        headerEntity.sortOption = sortOptions
        // Persisting keeps the next comparison equal, so a repeat call returns false until the
        // default changes.
        savedState.set("key_header_entity", headerEntity)
    }

    // Whether the items have to be loaded again
    return shouldUpdate
}
