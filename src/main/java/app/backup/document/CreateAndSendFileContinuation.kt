/*
 * Builds a backup upload entity from one scanned document's metadata. If the legacy helper
 * approves the file for the current backup row, it publishes a FileFound event on the scan's
 * stream channel and adds the file to the scan totals. The scanner's scanData must already be
 * published, because both the approval check and the event read it.
 */
package app.backup.document

import android.net.Uri
import backup.FileCategory
import backup.scan.BackupScanner
import com.calrizo.backup.domain.entity.BackupUploadFileEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class CreateAndSendFileContinuation(
    private val scanner: DocumentScanner,
    private val mediaId: Long, // Original file id
    private val uri: Uri,
    private val displayName: String,
    private val dateTaken: Long,
    private val dateModified: Long,
    private val size: Long,
    private val mediaType: FileCategory,
) {

    suspend fun invoke(scope: CoroutineScope) {
        val file = BackupUploadFileEntity()
        file.mediaId = mediaId
        file.uri = uri
        file.displayName = displayName
        file.dateTaken = dateTaken
        file.dateModified = dateModified
        file.size = size
        file.mediaType = mediaType
        scope.ensureActive()
        val saveUploadAsName = scanner.legacyBackupCrudHelper.shouldBackupFile(file, scanner.scanData.backupRowId)
        // The helper's pair decides whether the file is sent, and its second value travels with
        // the file in the event. A false first value leaves both counters unchanged.
        if (!saveUploadAsName.first) {
            // Don't create an upload event
            return
        }
        scanner.scanData.streamChannel.send(
            BackupScanner.ScanEvent.FileFound(file, saveUploadAsName.second)
        )
        val data = scanner.scanData
        ++data.totalFileCount
        data.totalContentLength += file.size
    }
}
