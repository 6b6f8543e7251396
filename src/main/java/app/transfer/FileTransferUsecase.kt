/*
 * Implements FileTransferRepository by forwarding every call to a FileRepository and lightly
 * reshaping the results. A download is summarized either on its own, when its priority is -1, or
 * as a group keyed by its priority and built from lookups by status name. Upload calls work on
 * BackupFileItem lists selected by type and SyncStatus. Result values are unwrapped, passed
 * through, or turned into null or false when they are not a success with data. The class holds no
 * state besides the repository.
 */
package app.transfer

import android.util.Log
import app.download.DownloadStatus
import app.download.SyncStatus
import app.files.data.FileRepository
import app.result.Result
import app.util.ProxyInputStream
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.communication.CallProgressListener
import uploads.BackupFileItem
import app.transfer.model.DownloadRecord
import app.transfer.model.DownloadSummary
import uploads.UploadSummary

class FileTransferUsecase(private val repository: FileRepository) :
    FileTransferRepository {
    /**
     * Returns null for a cancelled record, and for a grouped record while any member of its group
     * is still "NOT_KNOWN". Otherwise the record's priority acts as the group key.
     */
    override suspend fun getTransferState(transferItem: DownloadRecord): DownloadSummary? {
        if (DownloadStatus.CANCELLED == transferItem.status) {
            return null
        }
        // For example, priority -1, status COMPLETE and size 500 give totalDownloadItems 1,
        // totalSize 500 and the record in succeeded. Any status other than COMPLETE or FAILED
        // leaves both lists empty.
        if (transferItem.priority == -1) {
            val downloadSummary = DownloadSummary()
            downloadSummary.downloadId = transferItem.downloadId
            downloadSummary.totalDownloadItems = 1
            downloadSummary.totalSize = transferItem.size

            when(transferItem.status) {
                DownloadStatus.COMPLETE -> downloadSummary.succeeded.add(transferItem)
                DownloadStatus.FAILED -> downloadSummary.failed.add(transferItem)
                else -> {}
            }
            return downloadSummary
        }
        // No summary while some transfers of the group are still in an unknown state
        val notKnownTransfers = repository.findByName(transferItem.priority, "NOT_KNOWN")
        if (notKnownTransfers.isNotEmpty()) {
            return null
        }
        // A group summary sets requestId rather than downloadId, and its totals come from hasItem
        // and countItems for the priority.
        val downloadSummary = DownloadSummary()
        downloadSummary.requestId = transferItem.priority
        downloadSummary.totalDownloadItems = repository.hasItem(transferItem.priority)
        // Each entry found is wrapped in a new DownloadRecord through setFileInfo before being
        // added.
        repository.findByName(transferItem.priority, "COMPLETE").map {
            val record = DownloadRecord()
            record.setFileInfo(it)
            record
        }.toMutableList().let {
            downloadSummary.succeeded.addAll(it)
        }
        repository.findByName(transferItem.priority, "FAILED").map {
            val record = DownloadRecord()
            record.setFileInfo(it)
            record
        }.toMutableList().let {
            downloadSummary.failed.addAll(it)
        }
        downloadSummary.totalSize = repository.countItems(transferItem.priority)
        return downloadSummary
    }

    /**
     * Only COMPLETE and FAILED files are collected, in that order; files with other statuses are
     * not fetched.
     */
    override suspend fun getTransferStats(type: Int): UploadSummary {
        val uploadSummary = UploadSummary()
        uploadSummary.completed.addAll(repository.listFiles(type, SyncStatus.COMPLETE))
        uploadSummary.failed.addAll(repository.listFiles(type, SyncStatus.FAILED))
        return uploadSummary
    }

    override suspend fun getTransfersByType(type: Int): List<BackupFileItem>? {
        // moveFiles runs before fetchPage, so the fetched page reflects whatever moveFiles changed
        // for PAUSED and NONE files.
        repository.moveFiles(type, arrayOf(SyncStatus.PAUSED, SyncStatus.NONE))
        val result = repository.fetchPage(type)
        Log.i(this.javaClass.simpleName, "Pending uploads receuved at domain, result = $result")
        // A non-success result and a success with null data both return null, so callers cannot
        // tell them apart.
        return if (result is Result.Success && result.data != null) {
            val items = result.data
            Log.i(
                FileTransferUsecase::class.java.simpleName,
                "Pending uploads = $items"
            )
            items
        } else {
            null
        }
    }

    override suspend fun clearTransfers(): LongArray {
        // `also` runs after getIds returns, so the returned ids are read before removeItem(2)
        // runs.
        return repository.getIds(2).also { repository.removeItem(2) }
    }

    override suspend fun findTransfer(transfer: DownloadRecord): Result<DownloadRecord> {
        // The status is passed as its enum name. A FAILED record is also handed to saveOfflineItem
        // before the stored item is read back.
        repository.renameFile(transfer.downloadId, transfer.status.name)
        if (DownloadStatus.FAILED == transfer.status) {
            repository.saveOfflineItem(transfer.toFileInfo())
        }
        val result = repository.getItem(transfer.downloadId)
        // A success with null data becomes a bare Result.InvalidData. Any non-success result is passed
        // through unchanged.
        return (result as? Result.Success)?.let {
            it.data?.let {
                val record = DownloadRecord()
                record.setFileInfo(it)
                Result.Success(record)
            } ?: Result.InvalidData() as Result<DownloadRecord>
        } ?: run {
            result as Result<DownloadRecord>
        }
    }

    override suspend fun getTransferSizes(): LongArray {
        // The ids are captured before refresh runs, so they reflect the state from before the
        // refresh.
        val ids = repository.getAllIds()
        repository.refresh()
        return ids
    }

    /**
     * Returns an empty list while the group has "NOT_KNOWN" entries or has no COMPLETE entries.
     * Otherwise it returns one new record per completed entry.
     */
    override suspend fun getPendingTransfers(transferItem: DownloadRecord): List<DownloadRecord?> {
        val items = arrayListOf<DownloadRecord>()
        // Nothing to share while some transfers of the group are still in an unknown state
        if(repository.findByName(transferItem.priority, "NOT_KNOWN").isNotEmpty()) {
            return items
        }
        val completedItems = repository.findByName(transferItem.priority, "COMPLETE")
        if(completedItems.isEmpty()) {
            return items
        }
        return completedItems.map {
            val record = DownloadRecord()
            record.setFileInfo(it)
            record
        }
    }

    override suspend fun hasPendingTransfers(): Boolean {
        val result = repository.getCount()
        return (result as? Result.Success)?.let {
            // A count of 3 gives true and a count of 0 gives false. Null data or a non-success
            // result falls through to false.
            it.data?.let { count -> (count.toInt() > 0) }
        } ?: run {
            false
        }
    }

    override suspend fun saveTransfers(item: List<BackupFileItem>) {
        repository.deleteAll(item)
    }

    override suspend fun updateTransfer(item: BackupFileItem) {
        repository.updateFile(item)
    }

    override suspend fun isTransferComplete(transferId: Long): Boolean {
        return repository.isFavorite(transferId)
    }

    override suspend fun getTransfersByStatus(
        type: Int
    ): List<BackupFileItem> {
        return repository.listFiles(type, SyncStatus.PAUSED)
    }

    override suspend fun deleteTransfer(transfer: DownloadRecord) {
        repository.storeItem(transfer.toFileInfo())
    }

    override suspend fun setPaused(paused: Boolean) {
        // The flag is passed to setSyncEnabled exactly as received.
        repository.setSyncEnabled(paused)
    }

    override suspend fun removeTransfer(id: Int) {
        repository.markSynced(id)
    }

    override suspend fun hasActiveTransfers(): Boolean {
        return repository.clearAll()
    }

    override suspend fun createTransfer(
        name: String,
        path: String,
        size: Long,
        mimeType: String,
        stream: ProxyInputStream,
        listener: CallProgressListener
    ): Result<out FileEntity> {
        // The repository result is returned unchanged, whether it is a success or not.
        val result = repository.createFile(name, path, size, mimeType, stream, listener)
        if(result is Result.Success) {

        }
        return result
    }

    companion object
}
