package app.transfer.model

import app.download.DownloadStatus
import app.download.PostDownloadAction

/**
 * A download handed to the system download manager, keyed by the manager's download id, with
 * what the app shows and does for it once it completes.
 */
class DownloadRecord(var downloadId: Long = 0L) {
    var name: String? = null
    var size: Long = 0L
    var priority: Int = 0
    var postDownloadAction: PostDownloadAction = PostDownloadAction.NONE
    var isDirectory: Boolean = false
    var status: DownloadStatus = DownloadStatus.PENDING
}
