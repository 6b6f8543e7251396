package app.filetransfer.upload

import app.download.SyncStatus
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

private class PauseUploadCoroutine(private val source: FileUploadContentSource) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            PauseUploadInnerCoroutine(source).run()
        }
        source.eventChannel.send(UploadEvent.Stop.INSTANCE)
    }

    private class PauseUploadInnerCoroutine(private val source: FileUploadContentSource) {

        suspend fun run() {
            // The running upload job is cancelled before statuses are set to PAUSED, so no item
            // can overwrite them after this point.
            // Joined too: the cancelled upload's catch and finally mark its items FAILED first.
            source.uploadJob?.cancelAndJoin()

            for (fileItem in source.transfers) {
                fileItem.syncStatus = SyncStatus.PAUSED
            }

            source.transferRepository.saveTransfers(source.transfers)
            source.reset()

            // Short pauses space out the idle progress and the Retry and Dismiss commands sent
            // after it.
            delay(100)
            source.progressChannel.emit(UploadProgress.Idle.INSTANCE)

            delay(100)
            source.eventChannel.send(UploadEvent.Retry.INSTANCE)
            source.eventChannel.send(UploadEvent.Dismiss.INSTANCE)
        }
    }
}

/**
 * Pauses this upload when the network is lost: the transfers are stored as paused until a restart.
 */
suspend fun FileUploadContentSource.`pause-UploadController`() {
    PauseUploadCoroutine(this).run()
}
