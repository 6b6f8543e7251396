package app.filetransfer.upload

private class RestartUploadCoroutine(
    private val source: FileUploadContentSource,
) {

    suspend fun run() {
        // With nothing stored for this batch, the upload is cancelled and nothing is started.
        val fileItems = source.transferRepository.getTransfersByStatus(source.uploadId)
        if (fileItems.isEmpty()) {
            source.cancelUpload()
            return
        }

        source.transfers.addAll(fileItems)
        source.from()
        source.uploadFiles(fileItems)
    }
}

/**
 * Starts the paused transfers of this upload again once the network is back.
 */
suspend fun FileUploadContentSource.`restart-UploadController-upon-Resume`() {
    RestartUploadCoroutine(this).run()
}
