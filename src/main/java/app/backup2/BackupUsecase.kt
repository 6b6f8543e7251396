/*
 * Implements BackupRepository by forwarding backup settings, run records, uploads and folder setup
 * to an EntityLookupBlock, and sends some setting changes to an analytics gateway instead. Upload
 * targets come from startUpload, which joins a root prefix, a media-type folder label and a
 * year/month segment. checkAccess and createShareLink both call createBackupFolder, and
 * checkAccess also stores and confirms the resulting folder. getSyncState and getDeviceName read
 * from the last stored backup run.
 */
package app.backup2

import app.maintenance.AnalyticsGateway
import android.util.Log
import backup.BackupProgress
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.backup.data.dto.BackupRunDTO
import com.calrizo.briefcase.domain.entity.FileEntity
import app.files.OptimisationMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.backup.repository.EntityLookupBlock
import app.result.Result
import upload2.UploadState
import app.util.ProxyInputStream
import kotlinx.coroutines.Dispatchers

class BackupUsecase(
    internal val repository: EntityLookupBlock,
    private val backupAnalyticsGateway: AnalyticsGateway<BackupRepository.SettingEvent>
) : BackupRepository {

    override suspend fun isAutoBackupEnabled(): Boolean = repository.isAutoBackupEnabled()

    override suspend fun isSyncPaused(): Boolean = repository.isSyncPaused()

    override suspend fun setAutoBackup(value: Boolean) {
        repository.setAutoBackup(value)
    }

    override suspend fun setUseMobileData(value: Boolean) {
        repository.setUseMobileData(value)
    }

    /**
     * Records an analytics event only; no repository setting is written here.
     */
    override fun setWifiOnly(omitted: Boolean) {
        backupAnalyticsGateway.track(BackupRepository.SettingEvent.SollaNorEnabled(omitted))
    }

    override fun setSyncPaused(paused: Boolean) {
        backupAnalyticsGateway.track(BackupRepository.SettingEvent.UseMobileDataToggled(paused))
    }

    override suspend fun scheduleUpload(
        timestamp: Long,
        uploadId: UUID,
        fileName: String,
        fileSize: Long,
        progress: BackupProgress
    ) {
        // The DTO constructor is positional, so fileSize comes before fileName; swapping the two
        // arguments would mislabel the stored run.
        val entity = BackupRunDTO(
            timestamp,
            uploadId,
            fileSize,
            fileName,
            progress.completionState,
            progress.errorCode,
            progress.errorMessageResId,
            progress.skippedFileCount
        )
        repository.updateBackupRun(entity)
    }

    override suspend fun cancelUpload(cancelToken: UUID) {
        repository.cancelUpload(cancelToken)
    }

    override suspend fun fetchFiles(
        filePath: String,
        rootPath: String,
        accessToken: String,
        fileSize: Long,
        inputStream: ProxyInputStream,
        filename: String
    ): Flow<UploadState<Result<FileEntity>>> =
        repository.backupFile(filePath, rootPath, accessToken, fileSize, inputStream, filename)

    /**
     * Inserts a run record keyed by folderId and returns the Long carried by a successful result,
     * falling back to 0 when the insert fails or returns null data.
     */
    override suspend fun getUploadedBytes(
        folderId: UUID,
        stateCallback: String
    ): Long {
        val result = repository.insertBackupRun(
            BackupRunDTO(
                uniqueId = folderId,
                type = stateCallback
            )
        )
        return if (result is Result.Success) result.data ?: 0L else 0L
    }

    /**
     * Returns the completion time of the last backup run as a localized medium date with a short
     * time, or "" when no run is stored or formatting throws.
     */
    override suspend fun getDeviceName(): String {
        val state = repository.getLastBackupRun()
        var lastBackupDate = ""
        if (state != null) {
            val backupCompleteTime = state.backupCompleteTime
            try {
                lastBackupDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                    .format(Date(backupCompleteTime))
            } catch (e: Exception) {
                Log.i("BackupExtensions", "Last backup run date format failed")
            }
        }
        return lastBackupDate
    }

    override suspend fun startUpload(
        timestamp: Long,
        healthCheckResponse: List<String>,
        accessToken: String,
        imagesLabel: String,
        videoLabel: String,
        audioLabel: String,
        fileLabel: String
    ): String? {
         // When default labels are in use, the caller's labels win and any stored label is
         // ignored.
         val isImageBackupLabelReset = repository.usesDefaultLabels()
         // A stored label replaces the given one unless default labels are in use
         val backupDeviceFolder = when (healthCheckResponse[1]) {
             "images" -> {
                 val folder =
                     if (isImageBackupLabelReset) imagesLabel else repository.getImagesLabel() ?: imagesLabel
                 repository.ensureImagesFolder(folder)
                 folder
             }
             "file" -> {
                 val folder =
                     if (isImageBackupLabelReset) fileLabel else repository.getFileLabel() ?: fileLabel
                 repository.ensureFileFolder(folder)
                 folder
             }
             "audio" -> {
                 val folder =
                     if (isImageBackupLabelReset) audioLabel else repository.getAudioLabel() ?: audioLabel
                 repository.ensureAudioFolder(folder)
                 folder
             }
             "video" -> {
                 val folder =
                     if (isImageBackupLabelReset) videoLabel else repository.getVideoLabel() ?: videoLabel
                 repository.ensureVideoFolder(folder)
                 folder
             }
             else -> null
         }
        // SimpleDateFormat accepts a Long as epoch milliseconds in the default time zone; a
        // failure drops the date segment rather than the whole path.
        val currentLevel = try {
            SimpleDateFormat("yyyy/MM").format(timestamp)
        } catch (e: Exception) {
            null
        }

        // Segments are joined with "/", so prefix "root" and label "Photos" give "root/Photos/"
        // followed by the four-digit year, "/" and the two-digit month.
        return StringBuilder(accessToken).apply {
            backupDeviceFolder?.let { folder ->
                append("/")
                append(folder)
            }
            currentLevel?.let { level ->
                append("/")
                append(level)
            }
        }.toString()
    }

    override suspend fun updateBackupSettings(
        isEnabled: Boolean,
        isVerificationEnabled: OptimisationMode
    ) {
        // A false value is never written, so an earlier opt-out stays stored; the optimisation
        // mode is saved on every call.
        if (isEnabled) {
            repository.setBatteryOptimisationOptedOut(isEnabled)
        }
        repository.saveOptimisationMode(isVerificationEnabled)
    }

    override suspend fun clearSyncData() {
        // Cancels the upload whose id the repository holds as the last one.
        val uploadId = repository.getLastUploadId()
        repository.cancelUpload(uploadId)
    }

    /**
     * Rebuilds a BackupProgress from the last stored run, or returns null when none exists.
     */
    override suspend fun getSyncState(): BackupProgress? {
        val backupRun = repository.getLastBackupRun()
        if (backupRun == null) return null
        return BackupProgress().apply {
            completionState = backupRun.status
            skippedFileCount = backupRun.skippedFilesCount
            errorMessageResId = backupRun.statusMessageResId
            errorCode = backupRun.errorCode
        }
    }

    override fun saveAccount(account: AccountEntity, fileNameExt: String, timeFormat: String): Any {
        // timeFormat is used as the format pattern with two arguments, so "%s-%s.zip" with first
        // name " X " and extension "a" gives "X-a.zip".
        return String.format(timeFormat,  account.firstName.trim() , fileNameExt)
    }

    override suspend fun createBackupJob(
        uri: String,
        name: String,
        label: String,
        timeFormat: List< String>,
        rootFolderId: Long
    ): Any {
       // Runs alternateFilename on the IO dispatcher with this instance and the fixed "%s %s"
       // pattern.
       return withContext(Dispatchers.IO) {
            alternateFilename(rootFolderId, this@BackupUsecase, timeFormat, uri, name, label, "%s %s")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun checkAccess(
        accessToken: String,
        email: String,
        batteryOptimisationOptStatus: Int,
        os: String,
        name: String
    ): Result<Boolean> {
         // The same backup folder request is reused, and its result drives every branch below.
         val result = repository.createBackupFolder(accessToken, email, batteryOptimisationOptStatus, os)

        // Handle side effects only on Success
        if (result is Result.Success) {
            val folderEntity = result.data
            if (folderEntity != null) {
                 val id = folderEntity.backupFolder?.id
                 // The id is saved even when backupFolder is null, which stores a null id.
                 repository.saveBackupFolderId(id)

                // Enabling and confirming only happen the first time, when the repository does not
                // yet report the folder as created.
                if (!repository.isFolderAlreadyCreated()) {
                    // Set the new backup folder and confirm it
                    repository.enableNewBackupFolder(folderEntity.isNewFolder)
                    repository.confirmBackupFolder()
                }

                // When a folder is present, the version lookup result replaces the folder result
                // as the return value.
                folderEntity.backupFolder?.let { backupFolder ->
                    return repository.lookupVersionByEntityId(accessToken, backupFolder, name)
                }
            }
        }

        // A failure, or a success without data or folder, is passed back through an unchecked
        // cast.
        return result as Result<Boolean>
    }

    override suspend fun createShareLink(
        imei: String,
        buildModel: String,
        totalStorageSpace: Int,
        email: String
    ): String? {
        // An existing root id short-circuits the call, so no folder is created when one is already
        // known.
        val existingFolderId = repository.getBackupRootId()
        if (existingFolderId != null) return existingFolderId
        
        val result = repository.createBackupFolder(imei, buildModel, totalStorageSpace, email)
        // Yields the new folder id on success, or null on failure or when the response has no
        // folder.
        return if (result is Result.Success) result.data?.backupFolder?.id else null
    }
}
