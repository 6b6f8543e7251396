package app.transfer.model

/**
 * Outcome of one download request: how many items it held, their total size, and which of them
 * succeeded or failed. A requestId of -1 marks a single download outside any request.
 */
class DownloadSummary(
    var downloadId: Long = -1L,
    var requestId: Int = -1,
    var totalDownloadItems: Int = 0,
    var totalSize: Long = 0L,
    val succeeded: MutableList<DownloadRecord> = ArrayList(),
    val failed: MutableList<DownloadRecord> = ArrayList()
)
