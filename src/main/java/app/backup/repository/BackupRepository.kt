package app.backup.repository

import app.backup.BackupDataStore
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
    private val localDataSource: BackupDataStore,
    private val remoteDataSource: BackupRemoteDataSource,
    private val createBackupMapper: TwoWayConverter<CreateBackupFolderResponseDTO, CreateBackupFolderEntity>,
    private val fileMapper: TwoWayConverter<FileDTO, FileEntity>,
) : ResponseMapper(), EntityLookupBlock {

    /**
     * Creates the remote folder for one backup date and maps the response to an entity.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun createBackupFolder(
        accountId: String,
        dateToBackup: String,
        backupToId: Int,
        parentId: String,
    ): Result<CreateBackupFolderEntity> {
        val response =
            remoteDataSource.createBackupFolder(accountId, dateToBackup, backupToId, parentId)
        // A success whose data is null is not mapped; it falls through and is returned through the
        // unchecked cast below.
        if (response is Result.Success) {
            response.data?.let {
                return Result.Success(createBackupMapper.convert(it))
            }
        }
        // Failures are passed through unchanged
        return response as Result<CreateBackupFolderEntity>
    }

    /**
     * Uploads one backup file and reports progress as UploadState values; progress and the final
     * outcome arrive on one flow.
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
        // The progress starts at zero bytes for this path, so collectors see an initial state
        // before any data is sent.
        val progress = MultipartProgress(relativeFilePath, 0L)
        // The remote source writes progress into this StateFlow while the upload runs, and
        // collectors receive the latest value. Intermediate values can be skipped if the remote
        // source updates faster than collectors consume them.
        val progressFlow = MutableStateFlow(progress)
        val progressFlowMapped = progressFlow.transform<MultipartProgress, UploadState<Result<FileEntity>>> { state ->
            collectorEmit(this, state)
        }
        // The upload only starts when this flow is collected, so calling backupFile alone sends
        // nothing.
        val resultFlow = flow<UploadState<Result<FileEntity>>> {
            val response = remoteDataSource.uploadBackupFile(accountId,
                parentId,
                relativeFilePath,
                fileSize,
                contentProxyInputStream,
                fileChecksum,
                progressFlow)
            // A success with null data falls through to the else branch and is forwarded as it is,
            // without mapping.
            if (response is Result.Success && response.data != null) {
                val fileDTO = response.data!!.uploadedFile
                val mapped = fileMapper.convert(fileDTO)
                emit(UploadState.Completed(Result.Success(mapped)))
            } else {
                // This cast relies on non-success results carrying no FileEntity payload, so only
                // the type parameter changes.
                emit(UploadState.Completed(response as Result<FileEntity>))
            }
        }
        // The merged flow carries both live progress from progressFlow and the single Completed
        // result; because progressFlow is a StateFlow that never completes, collectors stop after
        // Completed and do not wait for the merge to end.
        return AppUtils.mergeFlows(progressFlowMapped, resultFlow)
    }

    /**
     * The check is delegated to the remote source unchanged; the Boolean's meaning comes from
     * verifyBackupFile.
     */
    override suspend fun lookupVersionByEntityId(accountId: String, fileEntity: FileEntity, parentId: String): Result<Boolean> {
        return remoteDataSource.verifyBackupFile(accountId, fileEntity, parentId)
    }

    /**
     * Clears only local state; nothing on the remote side is touched.
     */
    override suspend fun clearLocalData() {
        localDataSource.clearLocalData()
    }

    override suspend fun getUserId(): String {
        return localDataSource.getUserId()
    }

    override suspend fun isBackupEnabled(): Boolean {
        return localDataSource.isBackupEnabled()
    }

    override suspend fun setBackupEnabled(enabled: Boolean) {
        localDataSource.setBackupEnabled(enabled)
    }

    override suspend fun isFirstRun(): Boolean {
        return localDataSource.isFirstRun()
    }

    override suspend fun isLoggedIn(): Boolean {
        return localDataSource.isLoggedIn()
    }

    override suspend fun getAccountEmail(): String {
        return localDataSource.getAccountEmail()
    }

    override suspend fun setWifiOnly(wifiOnly: Boolean) {
        localDataSource.setWifiOnly(wifiOnly)
    }

    override suspend fun saveBackupRun(run: BackupRunDTO): Result<Long> {
        return localDataSource.saveBackupRun(run)
    }

    override suspend fun getBackupRootId(): String {
        return localDataSource.getBackupRootId()
    }

    override suspend fun getLastSyncToken(): String {
        return localDataSource.getLastSyncToken()
    }

    override suspend fun setFirstRun(firstRun: Boolean) {
        localDataSource.setFirstRun(firstRun)
    }

    override suspend fun setAccountId(accountId: String) {
        localDataSource.setAccountId(accountId)
    }

    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        localDataSource.setNotificationsEnabled(enabled)
    }

    override suspend fun setDeviceName(deviceName: String) {
        localDataSource.setDeviceName(deviceName)
    }

    override suspend fun getInstallationId(): UUID? {
        return localDataSource.getInstallationId()
    }

    override suspend fun getBackupRootPath(): String? {
        return localDataSource.getBackupRootPath()
    }

    override suspend fun setLastSyncToken(token: String?) {
        localDataSource.setLastSyncToken(token)
    }

    override suspend fun getLatestBackupRun(): BackupRunDTO? {
        return localDataSource.getLatestBackupRun()
    }

    override suspend fun setAccountEmail(accountE: String) {
        localDataSource.setAccountEmail(accountE)
    }

    override suspend fun setBackupRootId(rootId: String) {
        localDataSource.setBackupRootId(rootId)
    }

    override suspend fun setSyncPolicy(policy: OptimisationMode) {
        localDataSource.setSyncPolicy(policy)
    }

    override suspend fun setBackupRootPath(rootPath: String) {
        localDataSource.setBackupRootPath(rootPath)
    }

    override suspend fun setInstallationId(installationId: String?) {
        localDataSource.setInstallationId(installationId)
    }

    override suspend fun setCurrentFolderId(defaultId: UUID) {
        localDataSource.setCurrentFolderId(defaultId)
    }

    override suspend fun getCurrentFolderId(): String {
        return localDataSource.getCurrentFolderId()
    }

    override suspend fun setCurrentPath(rootId: String) {
        localDataSource.setCurrentPath(rootId)
    }

    override suspend fun getLastBackupTime(): String {
        return localDataSource.getLastBackupTime()
    }

    override suspend fun updateBackupRun(run: BackupRunDTO) {
        localDataSource.updateBackupRun(run)
    }

    override suspend fun isUploadPaused(): Boolean {
        return localDataSource.isUploadPaused()
    }

    override suspend fun getDeviceName(): String {
        return localDataSource.getDeviceName()
    }

    companion object
}
