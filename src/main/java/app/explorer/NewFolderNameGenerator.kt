package app.explorer

import app.explorer.items.ExplorerItem
import com.openaccess.R

/*
 * NEW FOLDER NAME GENERATOR
 *
 * Produces a default folder name by iterating over the existing items named like the
 * "New Folder" label and adding a numeric suffix whenever the current name is already
 * taken.
 */

suspend fun ExplorerViewModel.newFolderNameGenerator(items: List<ExplorerItem>?): String {
    val provider = resourceProvider
    val name = provider.getStringResource(R.string.new_folder)
    // Only file items whose name begins with the label ignoring case are candidates. A null list gives
    // no candidates, and the plain label is returned.
    val filteredItems = (items ?: emptyList()).filter { item -> item is ExplorerItem.FileItem && item.file.name.startsWith(name, ignoreCase = true) }
    var folderName: String = name
    var suffix = 0
    filteredItems.forEach() { item ->
        when (item) {
            is ExplorerItem.FileItem -> when(item.file.name.contentEquals(folderName)) {
                true -> {
                    val resources = resourceProvider
                    suffix += 1
                    // The suffix counts up from 1 and is formatted together with the label through
                    // the create_folder_default_name resource.
                    folderName = resources.getFormattedString(R.string.create_folder_default_name, resources.getStringResource(R.string.new_folder), suffix)
                }
                else -> Unit
            }
            else -> Unit
        }
    }
    return folderName
}
