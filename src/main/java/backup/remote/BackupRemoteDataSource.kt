/*
 * Declares the remote calls of mobile backup: creating a folder for a device under an account,
 * checking a file entity against a checksum, and uploading a file from a stream. The caller
 * supplies the MultipartProgress state flow next to the stream it uploads.
 */
package backup.remote

import app.result.Result
import app.util.ProxyInputStream
import com.calrizo.backup.data.dto.BackupFileResponseDTO
import com.calrizo.backup.data.dto.CreateBackupFolderResponseDTO
import com.calrizo.briefcase.domain.entity.FileEntity
import kotlinx.coroutines.flow.MutableStateFlow
import upload2.MultipartProgress

/**
 * Backup calls that suspend: each method reports its outcome as a Result.
 */
interface BackupRemoteDataSource {
    suspend fun createBackupFolder(
        accountUuid: String, deviceUuid: String, folderKey: Int, path: String
    ): Result<CreateBackupFolderResponseDTO>

    suspend fun verifyBackupFile(
        accountUuid: String, fileEntity: FileEntity, inChecksum: String
    ): Result<Boolean>

    /**
     * The upload identifies the target by account, device, folder key and path, and names the file
     * separately.
     */
    suspend fun uploadBackupFile(
        accountUuid: String, deviceUuid: String, fileName: String, folderKey: Long,
        inputStream: ProxyInputStream, path: String, outChecksum: MutableStateFlow<MultipartProgress>
    ): Result<BackupFileResponseDTO>
}
