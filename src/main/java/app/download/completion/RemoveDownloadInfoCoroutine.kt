package app.download.completion

import app.transfer.model.DownloadRecord
import com.calrizo.core.receiver.DownloadCompleteReceiver

/** Coroutine that removes the stored download ids from the download manager. */
internal class RemoveDownloadInfoCoroutine(private val receiver: DownloadCompleteReceiver, private val item: DownloadRecord) {

    /**
     * Returns null when no ids were stored, otherwise Unit after removing each one from the
     * download manager.
     */
    internal suspend fun run(): Unit? {
        val items = receiver.downloadRepository.clearTransfers()
        if (items.isEmpty()) return null
        for (id in items) {
            receiver.downloadManager.remove(id)
        }
        return Unit
    }
}
