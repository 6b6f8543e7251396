package app.music.viewmodel

import app.files.SingleUseEvent
import app.music.contract.MusicFilesContract.FilesAction.FilesListData
import app.music.contract.MusicFilesContract.FilesState.StateEmptyPlaylist
import com.calrizo.music.domain.entity.MusicFileEntity

/**
 * The stored playlist becomes the player's queue (its playlist order, and a shuffled order around
 * no track) and is handed to the list; an empty one shows the empty view.
 */
internal suspend fun LoadPlaylistCoroutine(
    musicPlaylist: List<MusicFileEntity>,
    viewModel: MusicPlayerViewModel
) {
    val queue = viewModel._playerState.value
    queue.tracks.clear()
    queue.tracks.addAll(musicPlaylist)
    queue.shuffle(null)
    viewModel.playerCommands.value = SingleUseEvent(FilesListData(musicPlaylist))
    if (musicPlaylist.isEmpty()) viewModel.eventChannel.send(SingleUseEvent(StateEmptyPlaylist()))
}
