package app.filetransfer.upload

import android.content.ContentResolver
import app.files.randomInt
import com.openaccess.R
import contentsync.CoreContentSource
import resources.ResourceProvider
import com.calrizo.communication.CallProgressListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import org.koin.java.KoinJavaComponent.inject
import kotlinx.coroutines.Dispatchers
import uploads.BackupFileItem

class FileUploadContentSource(override val contentResolver: ContentResolver, val uploadId: Int = randomInt()) : CoreContentSource(contentResolver, uploadId) {
    /**
     * Only the latest progress matters, so with one buffered slot an emit never suspends; older
     * values are dropped.
     */
    private val progressFlow = MutableSharedFlow<UploadProgress>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val progressChannel by lazy { progressFlow }

    /**
     * A capacity of one lets a single event wait for a collector, and the next send suspends until
     * it is taken.
     */
    internal val eventChannel = Channel<UploadEvent>(1)
    val events: Flow<UploadEvent> = eventChannel.consumeAsFlow()
    val resourceProvider: ResourceProvider by inject(ResourceProvider::class.java)

    override fun resolver(): ContentResolver {
        return contentResolver
    }

    /**
     * Uploads the given transfers.
     */
    suspend fun uploadFiles(list: List<BackupFileItem>) {
        withContext(Dispatchers.IO) {
            list.forEach { transfer -> doUpload(transfer, transfer.targetFolderId, ProgressListener(transfer.name)) }
            // One completion message for each completed item of this batch: the shown folder lists it.
            val summary = transferRepository.getTransferStats(uploadId)
            for (completedItem in summary.completed) {
                eventChannel.send(UploadEvent.ServiceMessageOnCompletion(resourceProvider.getStringResource(R.string.upload_completed), completedItem.targetFolderId))
            }
            // The batch has ended: after a short wait for the last progress, Idle ends the progress
            // observer, Start takes the progress notification away and the summary takes its place.
            delay(100)
            progressFlow.emit(UploadProgress.Idle.INSTANCE)
            eventChannel.send(UploadEvent.Start.INSTANCE)
            eventChannel.send(UploadEvent.ShowUploadSummary(summary))
        }
    }

    /**
     * Cancels the running upload and removes it from the repository.
     */
    suspend fun cancelUpload() {
        reset()
        uploadJob?.cancel()
        transferRepository.removeTransfer(uploadId)
        withContext(Dispatchers.Main) {
            contentProgressWithNames.clear()
            transfers.clear()
        }
    }

    /**
     * Reports that the upload has started.
     */
    suspend fun from() {
        eventChannel.send(UploadEvent.Start.INSTANCE)
    }

    /**
     * Removes this upload from the queue, cancels it and reports that it was aborted.
     */
    suspend fun abortUploadWhenMediaRemoved() {
        // The transfer is removed before the cancel, which removes it again, so the repository
        // holds nothing even if cancellation is interrupted.
        transferRepository.removeTransfer(uploadId)
        cancelUpload()
        eventChannel.send(UploadEvent.Dismiss.INSTANCE)
    }

    /**
     * Starts the pending transfers of this upload, or cancels the upload when there are none.
     */
    suspend fun beginPendingUpload() {
        val list = transferRepository.getTransfersByType(uploadId)
        // An empty or null list cancels at once, so Started is only sent when there is work.
        if (list.isNullOrEmpty()) {
            cancelUpload()
        } else {
            // Transfers are recorded before Started is sent, so the progress count already
            // includes them.
            transfers.addAll(list)
            from()
            uploadFiles(list)
        }
    }

    /**
     * Listener for the upload progress of a single file.
     */
    inner class ProgressListener(private val uploadFileName: String) : CallProgressListener {
        /**
         * Stores the uploaded bytes of the file and publishes the overall percentage.
         */
        @Synchronized
        override fun onProgress(progress: Long) {
            // Synchronized because several uploads may report into the same map.
            contentProgressWithNames[uploadFileName] = progress
            // Progress is reported on the upload thread, so it is published from a coroutine
            CoroutineScope(Dispatchers.Main).launch {
                val progressInPercentage = withContext(Dispatchers.IO) {
                    // For example, 300 of 1200 bytes gives 25 percent; summing the last value per
                    // file name counts each file only once.
                    val uploadedBytes = contentProgressWithNames.values.sum()
                    val total = totalBytes.get()
                    // A total of zero or less yields 0 instead of dividing by zero.
                    if (total <= 0) 0
                    else (uploadedBytes * 100f / total).toInt()
                }
                progressFlow.emit(UploadProgress.SetProgress(progressInPercentage, transfers.size))
            }
        }

        @Synchronized
        override fun setCall(call: Call) {
        }
    }
}
