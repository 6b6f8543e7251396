/*
 * Looks up a text resource through the view model's resource provider and sends it as a one-off
 * toast message on the dialog channel.
 */
package app.music.viewmodel

import fileexplorer.BaseView
import app.files.SingleUseEvent

internal suspend fun PlaylistClearedCoroutine(
    viewModel: MusicPlayerViewModel,
    toastResId: Int
) {
    val message = viewModel.resourceProvider.getText(toastResId)
    val toastMessage = BaseView.UiMessage.Text(message)

    val eventMessage = SingleUseEvent(toastMessage)
    viewModel.dialogChannel.send(eventMessage)
}
