package uploads

import android.net.Uri
import app.download.SyncStatus

/**
 * One file queued for upload: its content uri, display name and size, the folder it goes to,
 * the batch (group) it was queued with, how often it was retried and where its sync stands.
 */
data class BackupFileItem(
    val uri: Uri,
    val name: String,
    val size: Long,
    val targetFolderId: String,
    val groupId: Int = 0,
    val retryCount: Int = 0,
    var syncStatus: SyncStatus = SyncStatus.NONE
)
