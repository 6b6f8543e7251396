package app.music.viewmodel

import account.sync.AccountEssentials
import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calrizo.music.domain.entity.MusicFileEntity
import app.music.contract.MusicFilesContract
import app.music.contract.MusicFilesContract.FilesAction
import app.music.contract.MusicFilesContract.FilesAction.FilesListData
import app.music.contract.MusicFilesContract.FilesAction.FilesMusicClicked
import app.music.contract.MusicFilesContract.FilesCommand
import app.music.contract.MusicFilesContract.FilesState
import app.music.contract.MusicFilesContract.FilesState.StateRestoreRecycler
import app.music.contract.MusicFilesContract.FilesState.StateRestoreSelections
import resources.ResourceProvider
import app.explorer.NavigationSupportAppScreenViewModel
import app.files.SingleUseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import player.MusicPlayerState
import provider.ColorResolver
import state.PlayerState
import usecase.MusicPlayer

internal class MusicPlayerViewModel(
    val musicPlayerUseCase: MusicPlayer,
    val savedStateHandle: SavedStateHandle,
    internal val resourceProvider: ColorResolver,
    application: Application,
) : NavigationSupportAppScreenViewModel(application, resourceProvider), MusicFilesContract {

    private val _playerState: Lazy<PlayerState> = inject(PlayerState::class.java)
    internal val _accountState: Lazy<AccountEssentials> = inject(AccountEssentials::class.java)
    /**
     * Buffered so sends from restore and prepare steps don't suspend while no collector is active
     * yet.
     */
    val eventChannel = Channel<SingleUseEvent<FilesState>>(Channel.BUFFERED)
    /**
     * consumeAsFlow allows only one collector; collecting this flow a second time throws.
     */
    val eventFlow: Flow<SingleUseEvent<FilesState>> = eventChannel.consumeAsFlow()
    val playerCommands: MutableLiveData<SingleUseEvent<FilesAction>> = MutableLiveData()
    val playlistEvents: MutableLiveData<SingleUseEvent<FilesCommand>> =
        MutableLiveData()
    override val uiState: MutableLiveData<MusicPlayerState> = MutableLiveData()
    /**
     * Shuffle mode picks the shuffled list; a missing uiState value counts as not shuffled.
     */
    fun currentPlaylist() =
        if (uiState.value?.isShuffle() == true) playerState.shuffledPlaylist else playerState.playlist

    /**
     * Always the unshuffled playlist, regardless of shuffle mode.
     */
    override val musicFiles: List<MusicFileEntity>
        get() {
            return playerState.playlist
        }

    /**
     * Sends the list first, then restores scroll position and selections, which only apply once
     * the list is shown.
     */
    private suspend fun restoreState(musicPlaylist: List<MusicFileEntity>) {
        playerCommands.value = SingleUseEvent(FilesListData(musicPlaylist))
        //we need to restore everything else in order
        delay(100)
        ///player current list and playlist selections
        val lastRecycleState = savedStateHandle.get<Parcelable>("key_recycler_data")
        eventChannel.send(SingleUseEvent(StateRestoreRecycler(lastRecycleState)))
        // A missing saved selection restores as empty rather than null.
        val selectionState = savedStateHandle.get<ArrayList<Parcelable>>("key_tracker_saved_data")
            ?: arrayListOf()
        eventChannel.send(SingleUseEvent(StateRestoreSelections(selectionState)))
    }

    override fun getResourceProvider(): ResourceProvider = resourceProvider

    private val playerState get() = _playerState.value

    override fun playMusicFile(musicFile: MusicFileEntity) {
        // Without a connection nothing is played; only the no-internet message is shown.
        if (isInternetAvailable()) {
            viewModelScope.launch(Dispatchers.Main) {
                playerCommands.value = SingleUseEvent(FilesMusicClicked(musicFile))
            }
            // Skips only when a different file is chosen, so tapping the current track doesn't
            // advance it.
            if (musicFile.id != playerState.currentFile?.id) uiState.value?.apply {
                skipNext()
            }
        } else viewModelScope.launch { showNoInternetMessage() }
    }
}
