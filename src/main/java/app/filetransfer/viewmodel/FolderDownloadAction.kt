package app.filetransfer.viewmodel

/**
 * What the folder download confirmation came to: COMPLETE once the answer is saved and the
 * download may go on, CANCELLED when the user declined.
 */
enum class FolderDownloadAction {
    COMPLETE,
    CANCELLED,
}
