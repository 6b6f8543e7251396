package uploads

import android.net.Uri
import app.download.SyncStatus
import model.FileUpload

/**
 * One file queued for upload: its content uri, display name and size, the folder it goes to,
 * the batch (group) it was queued with, how often it was retried and where its sync stands.
 */
data class BackupFileItem(
    val uri: Uri = Uri.EMPTY,
    val name: String = "",
    val size: Long = 0L,
    val targetFolderId: String = "",
    val groupId: Int = 0,
    val retryCount: Int = 0,
    var syncStatus: SyncStatus = SyncStatus.NONE
) {
    /** This item filled from a tbl_file_uploads row. */
    fun fromDTO(dto: FileUpload): BackupFileItem = copy(
        uri = dto.fileUri?.let { Uri.parse(it) } ?: uri,
        name = dto.fileName ?: name,
        size = dto.fileSize,
        targetFolderId = dto.targetFolderId ?: targetFolderId,
        groupId = dto.groupId,
        retryCount = dto.retryCount,
        syncStatus = dto.syncStatus ?: syncStatus
    )

    /** The tbl_file_uploads row of this item. */
    fun toDTO(): FileUpload =
        FileUpload(uri.toString(), name, size, targetFolderId, groupId, retryCount, syncStatus)
}
