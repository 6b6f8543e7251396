package model

import app.download.SyncStatus

/**
 * One row of tbl_file_uploads: a file (by content uri) queued for upload to a target folder,
 * with the batch (group) it was queued in, its retry count and its sync state. The uri and the
 * target folder together form the key.
 */
data class FileUpload(
    @JvmField val fileUri: String?,
    @JvmField val fileName: String?,
    @JvmField val fileSize: Long,
    @JvmField val targetFolderId: String?,
    @JvmField val groupId: Int,
    @JvmField val retryCount: Int,
    @JvmField val syncStatus: SyncStatus?
)
