/*
 * Uploads one backup item by streaming its content URI through the transfer repository and records
 * the outcome on the item. The base class also holds per-session state (per-name progress, a list
 * of transfers, a byte total) that subclasses fill in and reset() clears. The repository and brand
 * manager come from Koin's lazy inject, so they are resolved on first access.
 */
package contentsync

import android.content.ContentResolver
import android.util.Log

import uploads.BackupFileItem
import app.branding.BrandManager
import app.download.SyncStatus
import app.result.Result
import app.transfer.FileTransferRepository
import app.util.ProxyInputStream

import com.calrizo.communication.CallProgressListener

import org.koin.java.KoinJavaComponent.inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

private const val TAG = "CoreContentSource"

// Base for content sources that upload files through the transfer repository
abstract class CoreContentSource(open val contentResolver: ContentResolver, private val bufferSize: Int) {
    var stage = 1
    var uploadJob: Job? = null
    val transferRepository: FileTransferRepository by inject(FileTransferRepository::class.java)
    private val brandManager: BrandManager by inject(BrandManager::class.java)
    val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Concurrent map, so progress entries can be written from coroutines running on the IO
     * dispatcher of scope.
     */
    val contentProgressWithNames = ConcurrentHashMap<String, Long>()
    val transfers = ArrayList<BackupFileItem>()
    val totalBytes = AtomicLong()

    abstract fun resolver(): ContentResolver

    /**
     * Clears the per-session collections and zeroes the byte total; stage, uploadJob and scope are
     * left untouched.
     */
    fun reset() {
        transfers.clear()
        totalBytes.set(0)
        contentProgressWithNames.clear()
    }

    /**
     * The item ends COMPLETE only when createTransfer returns Result.Success; the other listed
     * results and any thrown exception leave it FAILED.
     */
    public suspend fun doUpload(bfi: BackupFileItem, targetStorage: String, progressListener: CallProgressListener) {
        try {
            val yis = ProxyInputStream(contentResolver.openInputStream(bfi.uri))
            val userDomain = brandManager.stringConfig.defaultDomain
            val result =
                yis.use { transferRepository.createTransfer(userDomain, targetStorage, bfi.size, bfi.name, yis, progressListener) }
            // Suspends 300 ms between the transfer call and setting the status, without blocking
            // the IO thread.
            delay(300L)
            when (result) {
                is Result.Success -> {
                    bfi.syncStatus = SyncStatus.COMPLETE
                }

                is Result.ServiceError, is Result.ErrorInfo, is Result.UnknownException -> {
                    bfi.syncStatus = SyncStatus.FAILED
                }
            }
            transferRepository.updateTransfer(bfi)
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
            // Runs on every path, so a FAILED status set in a catch is persisted too; on the
            // normal path this is the item's second updateTransfer.
            transferRepository.updateTransfer(bfi)
        }
    }
}
