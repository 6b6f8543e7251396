/*
 * Koin-backed lazy handles to the file repository, explorer sheet and brand manager, plus suspend
 * helpers: one resets the repository then clears its caches, and one serves the cached thumbnail
 * type list, filling it when empty.
 */
package app.briefcase.extensions

import app.branding.BrandManager
import app.briefcase.files.FileRepository
import app.explorer2.ExplorerBottomSheet
import org.koin.java.KoinJavaComponent.inject

val briefcaseApi : Lazy<FileRepository> =
    inject(FileRepository::class.java)

val mediaRepository: Lazy<ExplorerBottomSheet> =
    inject(ExplorerBottomSheet::class.java)

val account : Lazy<BrandManager>
        = inject(BrandManager::class.java)

suspend fun clearBriefcaseData(){
    briefcaseApi.value.reset()
    briefcaseApi.value.clearCaches()
}

suspend fun getSupportingFileTypes(): Array<String> {
    return when (FileExtensions.thumbnailTypes.isEmpty()) {
        true -> {
            loadSupportingFileTypesWhenEmpty()
            FileExtensions.thumbnailTypes
        }
        false -> FileExtensions.thumbnailTypes
    }
}

suspend fun loadSupportingFileTypesWhenEmpty() {
    // If the repository returns an empty array, the list stays empty and the next call fetches
    // again.
    if (FileExtensions.thumbnailTypes.isEmpty()) {
        account.value.stringConfig.defaultDomain.also {
            FileExtensions.thumbnailTypes = briefcaseApi.value.getSupportedFileTypes(it)
        }
    }
}
