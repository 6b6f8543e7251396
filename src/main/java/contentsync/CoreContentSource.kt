package contentsync

import android.content.ContentResolver
import android.util.Log

import app.backup.BackupFileItem
import app.branding.BrandManager
import app.download.SyncStatus
import app.result.Result
import app.transfer.FileTransferRepository
import app.util.ProxyInputStream

import com.calrizo.communication.CallProgressListener

import org.koin.java.KoinJavaComponent.inject

import xi.CoroutineScope
import xi.Dispatchers
import xi.Job
import xi.delay

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

private const val TAG = "CoreContentSource"

// Base for content sources that upload files through the transfer repository
abstract class CoreContentSource(open val contentResolver: ContentResolver, private val bufferSize: Int) {
    var stage = 1
    var syncJob: Job? = null
    val api: FileTransferRepository by inject(FileTransferRepository::class.java)
    private val brandManager: BrandManager by inject(BrandManager::class.java)
    private val scope = CoroutineScope(Dispatchers.IO)
    private val lastSyncTimes = ConcurrentHashMap<String, Long>()
    private val pendingItems = ArrayList<BackupFileItem>()
    private val sequence = AtomicLong()

    fun reset() {
        // Clears pending items, the sequence counter and per-key sync times together.
        pendingItems.clear()
        sequence.set(0)
        lastSyncTimes.clear()
    }

    public suspend fun doUpload(bfi: BackupFileItem, targetStorage: String, progressListener: CallProgressListener) {
        try {
            // openInputStream can throw FileNotFoundException, which is an IOException, or
            // SecurityException. Both are caught below and mark the item FAILED.
            val yis = ProxyInputStream(contentResolver.openInputStream(bfi.uri))
            val userDomain = brandManager.string.default_domain
            val result =
                api.createTransfer(userDomain, targetStorage, bfi.size, bfi.name, yis, progressListener)
            delay(300L)
            // Every non-success result marks the item FAILED. Only Success sets COMPLETE.
            when (result) {
                is Result.Success -> {
                    bfi.syncStatus = SyncStatus.COMPLETE
                }

                is Result.ServiceError, is Result.ErrorInfo, is Result.UnknownException -> {
                    bfi.syncStatus = SyncStatus.FAILED
                }
            }
            api.updateTransfer(bfi)
        } catch (e: IOException) {
            Log.e(TAG, "Encountered an IO error during file upload", e)
            bfi.syncStatus = SyncStatus.FAILED
        } catch (e: SecurityException) {
            Log.e(TAG, "Permission denial error encountered during file upload", e)
            bfi.syncStatus = SyncStatus.FAILED
        } catch (e: Exception) {
            Log.e(TAG, "Encountered an error during file upload", e)
            bfi.syncStatus = SyncStatus.FAILED
        } finally {
            Log.i(TAG, "Finally block after file upload")
            api.updateTransfer(bfi)
        }
    }
}
