/*
 * Runs a backup scan across a document scanner and a media scanner. A sanity check on both decides
 * whether to scan at all. If a scan runs, both scanners share one ScanData carrying the event
 * channel and cutoffTime, the media scan runs before the document scan, and the totals are read
 * back from that ScanData.
 */
package backup.scan

import errors.ErrorCode
import com.calrizo.backup.exception.BackupException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

internal class FileScanner(
    private val documentScanner: BackupScanner,
    private val mediaScanner: BackupScanner
) {
    /**
     * Copied into ScanData when a scan starts, so set it before calling scanFiles.
     */
    var cutoffTime: Long = 0L

    private var scanJob: Channel<BackupScanner.ScanEvent> = Channel(Channel.UNLIMITED)

    suspend fun scanFiles(): Pair<Int, Long> {
        if (scanJob.isClosedForSend) {
            // Every exit cancels the channel, so without this a later call would pass the scanners
            // a closed one.
            scanJob = Channel(Channel.UNLIMITED)
        }

        // A scan is needed when the combined count differs from the document scanner's second total
        val scanRequired = withContext(Dispatchers.IO) {
            val documentCounts = documentScanner.doSanityCheck()
            val mediaCounts = mediaScanner.doSanityCheck()

            val filesToScanCount = (documentCounts.first + mediaCounts.first).toInt()

            filesToScanCount != documentCounts.second.toInt()
        }

        if (!scanRequired) {
            // Nothing new was discovered, so do not proceed further
            scanJob.cancel()
            return Pair(0, 0L)
        }

        return withContext(Dispatchers.IO) {
            val scanData = BackupScanner.ScanData(
                scanJob,
                cutoffTime,
                0,
                0
            )

            documentScanner.publishScanData(scanData)
            mediaScanner.publishScanData(scanData)

            // Scan media first, then documents
            try {
                mediaScanner.startBackupScan()
                documentScanner.startBackupScan()
            } catch (e: Exception) {
                // If the media scan fails, the document scan never runs, and a failure in either
                // scan surfaces as SCAN_FAILED.
                throw BackupException(ErrorCode.SCAN_FAILED)
            } finally {
                scanJob.cancel()
            }

            Pair(scanData.totalFileCount, scanData.totalContentLength)
        }
    }
}
