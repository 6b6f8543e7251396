package app.filetransfer.upload

private class RestartUploadCoroutine(
    private val source: FileUploadContentSource,
) {

    suspend fun run() {
        // With nothing stored for this batch, the upload is cancelled and nothing is started.
        val fileItems = source.fileTransferRepository.getTransfersByStatus(source.batchSize)
        if (fileItems.isEmpty()) {
            source.cancelUpload()
            return
        }

        source.files.addAll(fileItems)
        source.sendStartSignal()
        source.enqueueFiles(fileItems)
    }
}
