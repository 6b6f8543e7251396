/*
 * Gets the cache directory from the injected CacheManager, uploads it through FileUploader, and
 * maps the upload outcome onto the FetchResultSource result type, carrying any upload throwable
 * along.
 */
package app.analytics2

import app.login.FileUploader
import app.maintenance.CacheManager
import java.io.File

class CleanupFilesUsecase(
    private val cleanupFilesGateway: CacheManager,
    private val cleanupFilesRepository: FileUploader
) : FetchResultSource {
    override suspend fun load(): FetchResultSource.FetchResult {
        // With no cache directory the method returns a Failure with a null error, and the uploader
        // is never called.
        val file: File = cleanupFilesGateway.getCacheDir() ?: return FetchResultSource.FetchResult.Failure(null)
        val result: FileUploader.UploadResult = cleanupFilesRepository.uploadFile(file)
        return when (result) {
            FileUploader.UploadResult.Success -> FetchResultSource.FetchResult.Success
            is FileUploader.UploadResult.Failure -> FetchResultSource.FetchResult.Failure(
                result.throwable
            )
        }
    }
}
