/*
 * Contract for a file store over backup file items and download file records. Most calls suspend,
 * but setSyncEnabled, getItem, findByName, hasItem and clearAll are plain calls that run on the
 * caller's thread. Reads that can fail come back wrapped in Result.
 */
package app.files.data

import com.calrizo.briefcase.domain.entity.FileEntity
import app.download.SyncStatus
import app.result.Result
import model.DownloadFileInfo
import app.util.ProxyInputStream
import uploads.BackupFileItem
import com.calrizo.communication.CallProgressListener

interface FileRepository {
    suspend fun isFavorite(id: Long): Boolean
    suspend fun refresh()
    fun setSyncEnabled(enabled: Boolean)
    fun getItem(id: Long): Result<DownloadFileInfo>
    suspend fun getCount(): Result<Int>
    suspend fun listFiles(id: Int, status: SyncStatus): List<BackupFileItem>
    suspend fun fetchPage(page: Int): Result<List<BackupFileItem>>
    suspend fun updateFile(file: BackupFileItem)
    suspend fun saveOfflineItem(downloadFileInfo: DownloadFileInfo)
    suspend fun storeItem(downloadFileInfo: DownloadFileInfo)
    fun findByName(id: Int, name: String): List<DownloadFileInfo>
    suspend fun getIds(id: Int): LongArray
    suspend fun countItems(id: Int): Long
    fun hasItem(id: Int): Int
    suspend fun getAllIds(): LongArray
    /**
     * Statuses are passed as an array, so several SyncStatus values can be given in one call.
     */
    suspend fun moveFiles(id: Int, statuses: Array<SyncStatus>)
    suspend fun removeItem(id: Int)
    /**
     * The Result<out FileEntity> type lets the returned entity be any FileEntity subtype; progress
     * is reported to listener.
     */
    suspend fun createFile(name: String, path: String, size: Long, mimeType: String, input: ProxyInputStream, listener: CallProgressListener): Result<out FileEntity>
    suspend fun markSynced(id: Int)
    fun clearAll(): Boolean
    suspend fun renameFile(id: Long, name: String)
    suspend fun deleteAll(list: List<BackupFileItem>)
}
