/*
 * Defines the on-device backup store: the documents-backup choice and the backup-run table methods
 * are suspend functions, so they must be called from a coroutine, while the other preference
 * getters and setters are plain calls. Most getters return nullable strings rather than typed
 * values, so callers convert them.
 */
package app.backup

import app.files.OptimisationMode
import app.result.Result
import com.calrizo.backup.data.dto.BackupRunDTO
import java.util.UUID

/**
 * The backup state kept on the device: preferences and the backup run table (implemented by
 * LocalBackupDataSource).
 */
interface BackupLocalDataSource {
    suspend fun isDocumentsBackupEnabled(): Boolean
    suspend fun saveDocumentsBackupUserChoice(choice: Boolean)
    fun getSollaNorChoice(): String?
    fun setBackupVideoDirectory(videoDirectory: String)
    fun setBackupUniqueId(videoFile: String)
    fun clearBackupIdToResume()
    fun getBatteryState(): String?
    fun setBackupStatus(documentDirectory: String)
    fun setBackupErrorCode(videoDirectory: String)
    fun getOptimisedBatteryFlag(): String?
    fun getBackupCompletedTime(): String?
    fun getBackupStatus(): String?
    fun getErrorCode(): Boolean
    fun getSkippedFilesCount(): String?
    fun setSollaNorChoice(bool: Boolean)
    fun getSollaNorInitialised(): String?
    fun setBackupType(photoDirectory: String)
    fun setBatteryOptimised(bool: Boolean)
    fun setOptimisedBatteryFlag(bool: Boolean)
    fun setBatteryState(b: OptimisationMode)
    /**
     * Accepts null as well as a work id.
     */
    fun setAutoBackupWorkRequestId(uuid: UUID?)
    fun getDocumentsBackupChoice(): String?
    fun setBackupRunType(photoFile: String)
    fun setBackupRunStatus(audioFile: String)
    fun setBackupRunError(rootFileId: String?)
    suspend fun updateBackupRun(backupRun: BackupRunDTO)
    /**
     * The result is nullable, so callers must handle getting no run back.
     */
    suspend fun getLatestBackupRun(): BackupRunDTO?
    suspend fun insertBackupRun(backupRun: BackupRunDTO): Result<Long>
    /**
     * Typed as Any, so callers must cast the count to whatever type the implementation returns.
     */
    fun getBackupRunCount(): Any
    fun getBackupUserChoice(): Any?
    fun getSollaNorFolderFlag(): Boolean
}
