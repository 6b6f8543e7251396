/*
 * Runs upload items in batches. It adds their sizes to totalSize, announces the list, starts one
 * async upload per item and waits for each batch to finish before starting the next. Afterwards it
 * releases matching persisted read permissions and sends a completion message for each item in the
 * transfer stats. It then stops the foreground state, shows a summary and removes the stored
 * transfer record.
 */
package app.filetransfer.upload

import android.content.Intent
import com.openaccess.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import transfer.BackupFileItem
import xi.n0_2

private class StartUploadCoroutine(
    private val source: FileUploadContentSource,
    private val uploadItems: List<BackupFileItem>,
) {

    suspend fun CoroutineScope.run() {
        for (item in uploadItems) {
            source.totalSize.addAndGet(item.size)
        }

        source.commandChannel.send(UploadEvent.BuildUploadList(uploadItems))
        val jobList = mutableListOf<Deferred<Unit>>()
        val iterator = uploadItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Each item's progress starts at 0, keyed by its URI string.
            source.progressMap[item.uri.toString()] = 0L
            val job =
                async {
                    StartUploadItemCoroutine(source, item).run()
                }
            jobList.add(job)
            ++source.activeCount
            // Keep starting uploads until the batch is full or no items are left
            if (iterator.hasNext()) {
                // Trace: with activeCount reset to 1, the next items raise it to 2 and 3 and
                // continue. The item that raises it to 4 makes the loop wait. The last item always
                // waits, since no item follows it.
                if (source.activeCount <= 3) {
                    continue
                }
            }

            // Waiting here keeps only one batch of uploads running at a time.
            jobList.awaitAll()
            jobList.clear()
            source.activeCount = 1
        }

        /**
         * After upload has completed, remove permissions for URIs
         * we no longer need.
         */
        for (fileItem in source.files) {
            for (persistedUri in source.contentResolver.persistedUriPermissions) {
                if (fileItem.uri == persistedUri.uri) {
                    // Only persisted permissions whose URI matches a file in source.files are
                    // released.
                    source.contentResolver.releasePersistableUriPermission(persistedUri.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
        }

        source.releaseUploads()

        val transferStats = source.fileTransferRepository.getTransferStats(source.batchSize)
        for (completedItem in transferStats.items) {
            val message = source.resourceProvider.getString(R.string.upload_completed)
            source.commandChannel.send(
                UploadEvent.ServiceMessageOnCompletion(message, completedItem.targetFolderId),
            )
        }

        withContext(n0_2.a) {
            StopForegroundCoroutine(source).run()
        }
        source.commandChannel.send(UploadEvent.ShowUploadSummary(transferStats))
        source.fileTransferRepository.removeTransfer(source.batchSize)
    }

    private class StartUploadItemCoroutine(
        private val source: FileUploadContentSource,
        private val item: BackupFileItem,
    ) {

        suspend fun run() {
            val targetFolderId = item.targetFolderId
            val uriString = item.uri.toString()

            val listener = app.filetransfer.upload.UploadProgressListener(uriString)

            source.uploadFile(item, targetFolderId, listener)
        }
    }
}
