/*
 * Declares the calls the backup flow makes into its repository: creating the backup folder,
 * uploading single files, looking up versions, logging backup runs, and reading and writing stored
 * backup settings and labels. Every member except backupFile suspends. Some calls return Result
 * values and many getters return nullable types, so a caller must handle both a failed call and a
 * missing value.
 */
package app.backup.repository

import app.files.OptimisationMode
import app.result.Result
import app.util.ProxyInputStream
import com.calrizo.backup.data.dto.BackupRunDTO
import com.calrizo.backup.domain.entity.CreateBackupFolderEntity
import com.calrizo.briefcase.domain.entity.FileEntity
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import upload2.UploadState

/**
 * The backup repository as BackupUsecase uses it: the backup folder on the server, uploads into it,
 * and the backup state kept on the device (implemented by BackupRepository).
 */
interface EntityLookupBlock {
    suspend fun createBackupFolder(accountId: String, dateToBackup: String, backupToId: Int, parentId: String): Result<CreateBackupFolderEntity>
    /**
     * The only member that does not suspend: it returns a Flow of UploadState values, each
     * carrying a Result<FileEntity>, and the caller must collect it to see the progress and then
     * the resulting entity or the failure.
     */
    fun backupFile(accountId: String, parentId: String, relativeFilePath: String, fileSize: Long, contentProxyInputStream: ProxyInputStream, fileChecksum: String): Flow<UploadState<Result<FileEntity>>>
    /**
     * Result<Boolean> keeps a failed lookup apart from a plain false answer.
     */
    suspend fun lookupVersionByEntityId(accountId: String, fileEntity: FileEntity, parentId: String): Result<Boolean>
    suspend fun confirmBackupFolder()
    suspend fun getImagesLabel(): String?
    suspend fun isAutoBackupEnabled(): Boolean
    suspend fun setAutoBackup(enabled: Boolean)
    suspend fun isFolderAlreadyCreated(): Boolean
    suspend fun usesDefaultLabels(): Boolean
    suspend fun getVideoLabel(): String?
    suspend fun setBatteryOptimisationOptedOut(wifiOnly: Boolean)
    suspend fun insertBackupRun(run: BackupRunDTO): Result<Long>
    suspend fun getBackupRootId(): String?
    suspend fun getAudioLabel(): String?
    suspend fun enableNewBackupFolder(firstRun: Boolean)
    suspend fun ensureImagesFolder(accountId: String)
    suspend fun setUseMobileData(enabled: Boolean)
    suspend fun ensureVideoFolder(deviceName: String)
    /**
     * Returns a nullable UUID, which cancelUpload also accepts, so the value can be passed
     * straight through.
     */
    suspend fun getLastUploadId(): UUID?
    suspend fun getFileLabel(): String?
    suspend fun saveBackupFolderId(token: String?)
    suspend fun getLastBackupRun(): BackupRunDTO?
    suspend fun ensureAudioFolder(accountE: String)
    suspend fun ensureFileFolder(rootId: String)
    suspend fun saveOptimisationMode(policy: OptimisationMode)
    suspend fun setBackupRootPath(rootPath: String)
    suspend fun setInstallationId(installationId: String)
    suspend fun cancelUpload(defaultId: UUID?)
    suspend fun getCurrentFolderId(): String?
    suspend fun setCurrentPath(rootId: String)
    suspend fun getLastBackupTime(): String?
    suspend fun updateBackupRun(run: BackupRunDTO)
    suspend fun isSyncPaused(): Boolean
    suspend fun getDeviceName(): String?
}
