package app.transfer.model

import app.download.DownloadStatus
import app.download.PostDownloadAction
import model.DownloadFileInfo

/**
 * A download handed to the system download manager, keyed by the manager's download id, with
 * what the app shows and does for it once it completes.
 */
class DownloadRecord(var downloadId: Long = 0L) {
    var name: String? = null
    var size: Long = 0L
    var priority: Int = -1
    var postDownloadAction: PostDownloadAction = PostDownloadAction.NONE
    var isDirectory: Boolean = false
    var status: DownloadStatus = DownloadStatus.PENDING

    /** The tbl_download_file_info row for this record; priority is the batch (group) id. */
    fun toFileInfo(): DownloadFileInfo =
        DownloadFileInfo(downloadId, name, size, priority, status, postDownloadAction, 0, isDirectory)

    /** Takes over the fields of a stored row. */
    fun setFileInfo(info: DownloadFileInfo) {
        downloadId = info.uniqueId
        name = info.fileName
        size = info.fileSize
        priority = info.groupId
        status = info.downloadStatus
        postDownloadAction = info.postDownloadAction
        isDirectory = info.isFolder
    }
}
