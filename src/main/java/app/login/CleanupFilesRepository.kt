/*
 * Fulfils FileUploader by clearing the data source's cache for the file. Any Throwable becomes a
 * Failure result instead of propagating.
 */
package app.login

import app.data.cleanup.CleanupDataSource
import java.io.File

class CleanupFilesRepository(private val localCleanupDataSource: CleanupDataSource) :
    FileUploader {

    override suspend fun uploadFile(file: File): FileUploader.UploadResult {
        return try {
            localCleanupDataSource.clearCache(file)
            FileUploader.UploadResult.Success
        } catch (e: Throwable) {
            FileUploader.UploadResult.Failure(e)
        }
    }
}
