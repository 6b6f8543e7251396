package model

import app.download.DownloadStatus
import app.download.PostDownloadAction

/**
 * One row of tbl_download_file_info: a download known to the system download manager, keyed by
 * the manager's download id, with the batch (group) it was queued in, its state, the action to
 * run once it completes, how often it was retried and whether it is a zipped folder.
 */
data class DownloadFileInfo(
    @JvmField val uniqueId: Long,
    @JvmField val fileName: String?,
    @JvmField val fileSize: Long,
    @JvmField val groupId: Int,
    @JvmField val downloadStatus: DownloadStatus,
    @JvmField val postDownloadAction: PostDownloadAction,
    @JvmField val retryCount: Int,
    @JvmField val isFolder: Boolean
)
