/*
 * Pauses the transfer repository only when the confirmation is exactly true (false and null both
 * unpause it), then posts an idle upload state event.
 */
package app.filetransfer.viewmodel

import app.files.SingleUseEvent
import upload.UploadState

class DownloadConfirmedJob(private val viewModel: FolderDownloadViewModel, private val confirmed: Boolean?) {
    suspend fun run() {
        viewModel.transferRepository.setPaused(confirmed == true)
        viewModel.events.postValue(SingleUseEvent(UploadState.Idle.instance))
    }
}
