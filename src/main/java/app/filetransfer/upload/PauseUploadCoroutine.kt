package app.filetransfer.upload

import app.download.SyncStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import xi.n0_2

private class PauseUploadCoroutine(private val source: FileUploadContentSource) {

    suspend fun run() {
        withContext(n0_2.a) {
            PauseUploadInnerCoroutine(source).run()
        }
        source.commandChannel.send(UploadEvent.Stop)
    }

    private class PauseUploadInnerCoroutine(private val source: FileUploadContentSource) {

        suspend fun run() {
            // The running upload job is cancelled before statuses are set to PAUSED, so no item
            // can overwrite them after this point.
            source.uploadJob?.cancel()

            for (fileItem in source.files) {
                fileItem.syncStatus = SyncStatus.PAUSED
            }

            source.fileTransferRepository.saveTransfers(source.files)
            source.releaseUploads()

            // Short pauses space out the idle progress and the Retry and Dismiss commands sent
            // after it.
            delay(100)
            source.progressChannel.emit(UploadProgress.Idle)

            delay(100)
            source.commandChannel.send(UploadEvent.Retry)
            source.commandChannel.send(UploadEvent.Dismiss)
        }
    }
}
