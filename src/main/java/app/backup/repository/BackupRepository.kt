/*
 * Connects backup operations to a remote data source for network work (creating folders, uploading
 * and verifying files) and to a local data source for stored settings and backup-run records.
 * Remote results are converted into domain entities by two injected converters, and results that
 * are not converted are cast to the target type and returned. The upload method returns one flow
 * that combines progress events with a final completion event. The progress events come from a
 * MutableStateFlow that is handed to the remote upload. Apart from verification, the remaining
 * members forward a single call to the local data source and add no logic.
 */
package app.backup.repository

import app.backup.BackupLocalDataSource
import com.calrizo.backup.data.dto.BackupRunDTO
import com.calrizo.backup.data.dto.CreateBackupFolderResponseDTO
import com.calrizo.backup.domain.entity.CreateBackupFolderEntity
import com.calrizo.briefcase.data.dto.FileDTO
import com.calrizo.briefcase.domain.entity.FileEntity
import backup.remote.BackupRemoteDataSource
import app.convert.TwoWayConverter
import upload2.MultipartProgress
import upload2.UploadState
import app.login.ResponseMapper
import app.files.OptimisationMode
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import app.script.AppUtils
import app.util.ProxyInputStream
import java.util.UUID

/**
 * Implementation of the [EntityLookupBlock] using a combination of a remote and local data source.
 */
internal class BackupRepository(
    private val localDataSource: BackupLocalDataSource,
    private val remoteDataSource: BackupRemoteDataSource,
    private val createBackupMapper: TwoWayConverter<CreateBackupFolderEntity, CreateBackupFolderResponseDTO>,
    private val fileMapper: TwoWayConverter<FileDTO, FileEntity>,
) : ResponseMapper(), EntityLookupBlock {

    /**
     * Unchecked-cast warnings are suppressed because failure results are reused as the
     * entity-typed result rather than being rebuilt.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun createBackupFolder(
        accountId: String,
        dateToBackup: String,
        backupToId: Int,
        parentId: String,
    ): Result<CreateBackupFolderEntity> {
        // The folder is created remotely, so the result depends on the network call and not on any
        // local state.
        val response =
            remoteDataSource.createBackupFolder(accountId, dateToBackup, backupToId, parentId)
        // Only a Success with non-null data is mapped by convertBack, which takes the response DTO
        // to the entity. A Success whose data is null falls through to the cast below and reaches
        // the caller as that same Success.
        if (response is Result.Success) {
            response.data?.let {
                return Result.Success(createBackupMapper.convertBack(it))
            }
        }
        // Failures are passed through unchanged
        return response as Result<CreateBackupFolderEntity>
    }

    /**
     * Unchecked-cast warnings are suppressed for the cast of non-success upload results into the
     * FileEntity result type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun backupFile(
        accountId: String,
        parentId: String,
        relativeFilePath: String,
        fileSize: Long,
        contentProxyInputStream: ProxyInputStream,
        fileChecksum: String,
    ): Flow<UploadState<Result<FileEntity>>> {
        // Progress starts at 0 bytes for this path, and because a StateFlow replays its current
        // value, a collector's first event is this zero-progress state.
        val progress = MultipartProgress(relativeFilePath, 0L)
        // This state is shared with the remote upload, which updates it as bytes are sent.
        // StateFlow conflates updates, so a slow collector may skip intermediate values.
        val progressFlow = MutableStateFlow(progress)
        // Each progress value is wrapped as UploadState.Progress so that it shares one element
        // type with the completion event.
        val progressFlowMapped = progressFlow.transform<MultipartProgress, UploadState<Result<FileEntity>>> { state ->
            emit(UploadState.Progress(state))
        }
        // This flow is cold, so the upload begins only when the returned flow is collected, and it
        // emits exactly one Completed event.
        val resultFlow = flow<UploadState<Result<FileEntity>>> {
            val response = remoteDataSource.uploadBackupFile(accountId,
                parentId,
                relativeFilePath,
                fileSize,
                contentProxyInputStream,
                fileChecksum,
                progressFlow)
            // On success, the uploadedFile DTO inside the response is converted into a FileEntity
            // before it is wrapped in Completed.
            if (response is Result.Success && response.data != null) {
                val fileDTO = response.data!!.uploadedFile
                val mapped = fileMapper.convert(fileDTO)
                emit(UploadState.Completed(Result.Success(mapped)))
            } else {
                // Errors, and a Success with null data, are emitted unchanged through the cast.
                emit(UploadState.Completed(response as Result<FileEntity>))
            }
        }
        // Both streams are joined so that a caller collects progress and completion from a single
        // flow.
        return AppUtils.mergeFlows(progressFlowMapped, resultFlow)
    }

    /**
     * Verification is the only lookup here that goes to the remote source, and its Boolean result
     * is returned unchanged.
     */
    override suspend fun lookupVersionByEntityId(accountId: String, fileEntity: FileEntity, parentId: String): Result<Boolean> {
        return remoteDataSource.verifyBackupFile(accountId, fileEntity, parentId)
    }

    /**
     * Confirming the folder only clears the stored resume id locally and makes no remote call.
     */
    override suspend fun confirmBackupFolder() {
        localDataSource.clearBackupIdToResume()
    }

    override suspend fun getImagesLabel(): String? {
        return localDataSource.getBackupStatus()
    }

    override suspend fun isAutoBackupEnabled(): Boolean {
        return localDataSource.getErrorCode()
    }

    override suspend fun setAutoBackup(enabled: Boolean) {
        localDataSource.saveDocumentsBackupUserChoice(enabled)
    }

    override suspend fun isFolderAlreadyCreated(): Boolean {
        return localDataSource.getBackupRunCount() as Boolean
    }

    override suspend fun usesDefaultLabels(): Boolean {
        return localDataSource.getSollaNorFolderFlag()
    }

    override suspend fun getVideoLabel(): String? {
        return localDataSource.getBackupCompletedTime()
    }

    override suspend fun setBatteryOptimisationOptedOut(wifiOnly: Boolean) {
        localDataSource.setOptimisedBatteryFlag(wifiOnly)
    }

    /**
     * The Result<Long> produced by the local insert is returned as-is, including any failure.
     */
    override suspend fun insertBackupRun(run: BackupRunDTO): Result<Long> {
        return localDataSource.insertBackupRun(run)
    }

    override suspend fun getBackupRootId(): String? {
        return localDataSource.getOptimisedBatteryFlag()
    }

    override suspend fun getAudioLabel(): String? {
        return localDataSource.getDocumentsBackupChoice()
    }

    override suspend fun enableNewBackupFolder(firstRun: Boolean) {
        localDataSource.setBatteryOptimised(firstRun)
    }

    override suspend fun ensureImagesFolder(accountId: String) {
        localDataSource.setBackupType(accountId)
    }

    override suspend fun setUseMobileData(enabled: Boolean) {
        localDataSource.setSollaNorChoice(enabled)
    }

    override suspend fun ensureVideoFolder(deviceName: String) {
        localDataSource.setBackupVideoDirectory(deviceName)
    }

    override suspend fun getLastUploadId(): UUID? {
        return localDataSource.getBackupUserChoice() as UUID?
    }

    override suspend fun getFileLabel(): String? {
        return localDataSource.getBatteryState()
    }

    override suspend fun saveBackupFolderId(token: String?) {
        localDataSource.setBackupRunError(token)
    }

    override suspend fun getLastBackupRun(): BackupRunDTO? {
        return localDataSource.getLatestBackupRun()
    }

    override suspend fun ensureAudioFolder(accountE: String) {
        localDataSource.setBackupErrorCode(accountE)
    }

    override suspend fun ensureFileFolder(rootId: String) {
        localDataSource.setBackupStatus(rootId)
    }

    override suspend fun saveOptimisationMode(policy: OptimisationMode) {
        localDataSource.setBatteryState(policy)
    }

    override suspend fun setBackupRootPath(rootPath: String) {
        localDataSource.setBackupRunType(rootPath)
    }

    override suspend fun setInstallationId(installationId: String) {
        localDataSource.setBackupRunStatus(installationId)
    }

    /**
     * The id, which may be null, is passed to the local source. This method does nothing else
     * itself.
     */
    override suspend fun cancelUpload(defaultId: UUID?) {
        localDataSource.setAutoBackupWorkRequestId(defaultId)
    }

    override suspend fun getCurrentFolderId(): String? {
        return localDataSource.getSollaNorChoice()
    }

    override suspend fun setCurrentPath(rootId: String) {
        localDataSource.setBackupUniqueId(rootId)
    }

    override suspend fun getLastBackupTime(): String? {
        return localDataSource.getSkippedFilesCount()
    }

    /**
     * The given run is handed to the local source, and no result is returned to the caller.
     */
    override suspend fun updateBackupRun(run: BackupRunDTO) {
        localDataSource.updateBackupRun(run)
    }

    /**
     * The Boolean comes straight from the local source with no further check.
     */
    override suspend fun isSyncPaused(): Boolean {
        return localDataSource.isDocumentsBackupEnabled()
    }

    override suspend fun getDeviceName(): String? {
        return localDataSource.getSollaNorInitialised()
    }

    companion object
}
