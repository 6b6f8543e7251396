/*
 * Contract for the upload and download store that FolderDownloadViewModel holds as
 * transferRepository. Every member suspends, so callers must run it from a coroutine. Upload
 * entries are BackupFileItem values and download entries are DownloadRecord values.
 */
package app.transfer

import com.calrizo.briefcase.domain.entity.FileEntity

import com.calrizo.communication.CallProgressListener

import app.result.Result

import app.util.ProxyInputStream

import app.transfer.model.DownloadRecord
import app.transfer.model.DownloadSummary
import uploads.BackupFileItem
import uploads.UploadSummary

interface FileTransferRepository {
    suspend fun isTransferComplete(id: Long): Boolean

    suspend fun setPaused(paused: Boolean)

    suspend fun getTransferStats(type: Int): UploadSummary

    suspend fun hasPendingTransfers(): Boolean

    /**
     * The summary may be null, so callers must handle a record that has no state.
     */
    suspend fun getTransferState(downloadRecord: DownloadRecord): DownloadSummary?

    suspend fun saveTransfers(transfers: List<BackupFileItem>)

    /**
     * The raw Continuation of the compiled form did not state the result; it is the cleared ids.
     */
    suspend fun clearTransfers(): LongArray

    suspend fun getPendingTransfers(downloadRecord: DownloadRecord): List<DownloadRecord?>

    suspend fun findTransfer(downloadRecord: DownloadRecord): Result<DownloadRecord>

    suspend fun deleteTransfer(downloadRecord: DownloadRecord)

    suspend fun updateTransfer(backupFileItem: BackupFileItem)

    /**
     * Unlike the lookup by status, this one may return null instead of a list, so callers must
     * check for both null and empty.
     */
    suspend fun getTransfersByType(type: Int): List<BackupFileItem>?

    suspend fun getTransfersByStatus(status: Int): List<BackupFileItem>

    suspend fun removeTransfer(id: Int)

    suspend fun hasActiveTransfers(): Boolean

    suspend fun getTransferSizes(): LongArray

    /**
     * Takes the same arguments in the same order as FileRepository.createFile and returns the same
     * Result<out FileEntity> shape.
     */
    suspend fun createTransfer(name: String, parentId: String, size: Long, mimeType: String, proxyInputStream: ProxyInputStream, callProgressListener: CallProgressListener): Result<out FileEntity>

}
