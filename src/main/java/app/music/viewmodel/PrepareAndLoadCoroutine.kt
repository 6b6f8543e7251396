/*
 * Sets up the music player screen. It sets the title, issues a refresh command, and prepares the
 * list on IO. Playlist loading is launched separately, so this returns without waiting for it.
 */
package app.music.viewmodel

import androidx.lifecycle.viewModelScope
import com.calrizo.music.domain.entity.MusicFileEntity
import com.openaccess.R
import app.music.contract.MusicFilesContract.FilesAction.FilesRefresh
import app.files.SingleUseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun PrepareAndLoadCoroutine(
    viewModel: MusicPlayerViewModel,
    musicPlaylist: List<MusicFileEntity>
) {
    val currentAccount = viewModel._accountState.value.accountEntity
    // notifyEvent runs only for a known reseller account; a null account skips it.
    if (currentAccount?.isResellerAccount == true) viewModel.notifyEvent()
    viewModel.getTitle().value =
        SingleUseEvent(viewModel.resourceProvider.getStringResource(R.string.music_player))
    viewModel.playerCommands.value = SingleUseEvent(FilesRefresh.instance)
    // This suspends until the list is prepared, so loading starts only afterwards.
    withContext(Dispatchers.IO) { PrepareListCoroutine(viewModel) }
    // This is launched rather than awaited, so the caller resumes before LoadPlaylistCoroutine
    // finishes.
    viewModel.viewModelScope.launch(Dispatchers.Main) {
        LoadPlaylistCoroutine(musicPlaylist,viewModel)
    }
}
