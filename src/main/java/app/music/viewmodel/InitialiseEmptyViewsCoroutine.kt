package app.music.viewmodel

import app.files.SingleUseEvent
import app.music.contract.MusicFilesContract.FilesState.StateEmptyPlaylist

/**
 * Before the playlist is loaded the screen shows its empty view while the queue holds nothing.
 */
internal suspend fun InitialiseEmptyViewsCoroutine(viewModel: MusicPlayerViewModel) {
    if (viewModel.getMusicFiles().isEmpty()) viewModel.eventChannel.send(SingleUseEvent(StateEmptyPlaylist()))
}
