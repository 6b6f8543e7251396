/*
 * Declares the queries over queued downloads and uploads, keyed by unique id or by group id.
 * Callers use them to find and count pending or completed work per group, move uploads between
 * states, count retries and clear finished rows.
 */
package download.db

import app.download.SyncStatus
import model.DownloadFileInfo
import model.FileUpload

/**
 * Data access for the download table (tbl_download_file_info) and the upload queue
 * (tbl_file_uploads). Suspending calls hand their result to the continuation passed last; the
 * others run on the calling thread.
 */
interface DeviceDao {
    suspend fun getUploadsByGroupAndStatus(groupId: Int, syncStatus: SyncStatus): List<FileUpload>
    /**
     * Nullable result: a caller must handle an id with no download row.
     */
    fun getDownloadInfo(uniqueId: Long): DownloadFileInfo?
    fun countDownloadsByGroup(groupId: Int): Int
    suspend fun isFolder(uniqueId: Long): Boolean
    suspend fun getCompletedSizeByGroup(groupId: Int): Long?
    suspend fun countDistinctGroupsPending(): Int
    /**
     * Download status is plain text here, while uploads use SyncStatus, so callers must pass the
     * exact stored string.
     */
    fun getDownloadsByGroupAndStatus(groupId: Int, downloadStatus: String): List<DownloadFileInfo>
    suspend fun getDistinctUploadsByGroup(groupId: Int): List<FileUpload>
    suspend fun getFailedIdsToRetry(maxRetries: Int): LongArray
    suspend fun getAllDownloadIds(): LongArray
    suspend fun insertUploads(uploads: List<FileUpload>)
    suspend fun incrementRetryCount(uniqueId: Long)
    suspend fun insertDownload(downloadFileInfo: DownloadFileInfo)
    suspend fun deleteAllDownloads()
    suspend fun incrementRetryCountByGroup(groupId: Int)
    suspend fun deleteFinishedDownloads(maxRetries: Int)
    suspend fun updateUploadStatus(groupId: Int, fileUri: String, syncStatus: SyncStatus)
    suspend fun updateDownloadStatus(uniqueId: Long, downloadStatus: String)
    suspend fun moveUploadsToGroup(groupId: Int, statuses: Array<SyncStatus>)
    suspend fun deleteUploadsByGroup(groupId: Int)
}
