package app.backup.scan

import android.content.ContentUris
import android.net.Uri
import backup.FileCategory
import backup.scan.BackupScanner.ScanEvent
import com.calrizo.backup.domain.entity.BackupUploadFileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Runs the backup checks for a single media file and then creates and sends
 * an event to the scanner channel.
 *
 * @param contentUri The [Uri] to the content collection it belongs to.
 * @param id The row ID for the file.
 * @param displayName The file name.
 * @param dateTaken The date and time the file was taken.
 * @param dateModified The date and time the file was modified.
 * @param size The total size of the file found.
 * @param mediaType The media type of the file.
 */
internal suspend fun MediaFileScanner.createAndSendFileToBackupContinuation(
    contentUri: Uri,
    id: Long,
    displayName: String,
    dateTaken: Long,
    dateModified: Long,
    size: Long,
    mediaType: FileCategory
) = coroutineScope {
    // Builds the per-item content URI, for example collection/42 for row ID 42; it is stored as a
    // parsed Uri on the entity.
    val fileItemUri: String = ContentUris.withAppendedId(contentUri, id).toString()
    // All scanned fields are copied onto a fresh entity before the backup check reads them.
    val mediaItem = BackupUploadFileEntity().apply {
        this.mediaId = id
        this.uri = Uri.parse(fileItemUri)
        this.displayName = displayName
        this.dateTaken = dateTaken
        this.dateModified = dateModified
        this.size = size
        this.mediaType = mediaType
    }
    // Stop proceeding if we have new intention to stop
    ensureActive()
    // The backup check runs on the IO dispatcher and yields whether the file needs uploading, plus
    // the matching remote record.
    val (backupRequired, remoteFile) = withContext(Dispatchers.IO) {
        // The check uses the current backup row, so the result applies only to this scan's backup.
        legacyBackupCrudHelper.shouldBackupFile(
            backupUploadFile = mediaItem,
            runNumber = scanData.backupRowId
        )
    }
    // Backup hasn't been prepared or doesn't need to be backed up
    if (!backupRequired) return@coroutineScope
    // Send this event to main scan channel
    scanData.streamChannel.send(
        element = ScanEvent.FileFound(
            mediaItem,
            remoteFile
        )
    )
    // Update totals
    scanData.totalFileCount++
    scanData.totalContentLength = scanData.totalContentLength + mediaItem.size
}
