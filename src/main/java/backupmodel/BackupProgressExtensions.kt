/*
 * Turns backup progress snapshots into WorkManager Data for the worker's output and its Failed
 * event, and clears the backup notifications. toData() writes every progress field under a fixed
 * string key, so a reader using a different key gets that field's default instead. Null strings,
 * such as an absent error message, are stored as null.
 */
package backupmodel

import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import backup.BackupProgress
import com.openaccess.R

/**
 * Work data of a progress snapshot, under the keys that BackupProgress.readFromWorkData reads.
 */
fun BackupProgress.toData(): Data = Data.Builder()
    .putInt("key_backup_state_completion", completionState)
    .putInt("key_backup_protected_file_count", protectedFileCount)
    .putLong("key_backup_row_id", rowId)
    .putString("key_backup_error_msg", errorMessage)
    .putInt("key_backup_error_code", errorCode)
    .putInt("key_error_message_res_id", errorMessageResId)
    .putString("key_backup_original_error_type", originalErrorType)
    .putInt("key_backup_total_file_count", totalFileCount)
    .putLong("key_backup_upload_total_file_size", uploadTotalFileSize)
    .putInt("key_backup_uploaded_file_count", uploadedFileCount)
    .putLong("key_backup_uploaded_file_size", uploadedFileSize)
    .putInt("key_backup_remaining_files", remainingFiles)
    .putLong("key_backup_remaining_file_count", remainingFileCount)
    .putInt("key_backup_skipped_file_count", skippedFileCount)
    .putString("key_backup_upload_file_name", uploadFileName)
    .putLong("key_upload_file_size", uploadFileSize)
    .putInt("key_backup_upload_file_progress", uploadFileProgress.toInt())
    .putInt("key_calculated_upload_progress", calculatedUploadProgress)
    .build()

/**
 * Removes the backup notifications (the foreground progress one and the status one).
 */
fun NotificationManager.cancelBackupNotifications(context: Context) {
    // cancel(id) removes only a notification that was posted under that id without a tag.
    cancel(R.id.foreground_backup_notification)
    cancel(R.id.backup_notification)
}
