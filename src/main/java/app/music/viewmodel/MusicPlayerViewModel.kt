/*
 * Holds the music player screen's state and sends it one-off commands and events. The track list
 * comes from a lazily injected PlayQueue, and the player state comes from a LiveData. Commands go
 * out through two LiveData fields, and restore events through a buffered channel, each wrapped in
 * SingleUseEvent so it is handled once. Because LiveData.value is set directly, these writes run
 * on the main thread, which is why the launches here use Dispatchers.Main. Restoring a screen
 * pushes the playlist first, then the saved scroll state, then the saved selections.
 */
package app.music.viewmodel

import account.sync.AccountEssentials
import android.app.Application
import android.content.res.ColorStateList
import android.os.Parcelable
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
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
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject
import music.player.MusicPlayer as MusicPlayerState
import resources.ColorResolver
import queue.PlayQueue
import music.usecase.MusicPlayer

class MusicPlayerViewModel(
    val musicPlayerUseCase: MusicPlayer,
    val savedStateHandle: SavedStateHandle,
    internal val resourceProvider: ColorResolver,
    application: Application,
) : NavigationSupportAppScreenViewModel(application, resourceProvider), MusicFilesContract {

    /**
     * Resolved through Koin only when playerState is first read, so the lookup happens lazily.
     */
    internal val _playerState: Lazy<PlayQueue> = inject(PlayQueue::class.java)
    internal val _accountState: Lazy<AccountEssentials> = inject(AccountEssentials::class.java)
    /**
     * BUFFERED lets send return without waiting while the buffer has room, so events sent before
     * any screen collects are kept until one does.
     */
    val eventChannel = Channel<SingleUseEvent<FilesState>>(Channel.BUFFERED)
    /**
     * receiveAsFlow lets a screen made anew collect again; each event goes to one collector.
     */
    val eventFlow: Flow<SingleUseEvent<FilesState>> = eventChannel.receiveAsFlow()
    val playerCommands: MutableLiveData<SingleUseEvent<FilesAction>> = MutableLiveData()
    val playlistEvents: MutableLiveData<SingleUseEvent<FilesCommand>> =
        MutableLiveData()
    private val uiState: MutableLiveData<MusicPlayerState> = MutableLiveData()
    override fun getUiState(): MutableLiveData<MusicPlayerState> = uiState
    /**
     * Returns the shuffled tracks only when the UI state exists and shuffle is on; a null state
     * falls back to the plain tracks.
     */
    fun currentPlaylist() =
        if (uiState.value?.isShuffle() == true) playerState.shuffledTracks else playerState.tracks

    /**
     * This always returns the unshuffled tracks, whatever the shuffle mode; use currentPlaylist
     * for the order being played.
     */
    override fun getMusicFiles(): List<MusicFileEntity> {
        return playerState.tracks
    }

    /**
     * This sets LiveData.value directly, so it must run on the main thread.
     */
    private suspend fun restoreState(musicPlaylist: List<MusicFileEntity>) {
        playerCommands.value = SingleUseEvent(FilesListData(musicPlaylist))
        //we need to restore everything else in order
        delay(100)
        ///player current list and playlist selections
        val lastRecycleState = savedStateHandle.get<Parcelable>("key_recycler_data")
        eventChannel.send(SingleUseEvent(StateRestoreRecycler(lastRecycleState)))
        // Missing selections become an empty list, so the collector always receives a list.
        val selectionState = savedStateHandle.get<ArrayList<MusicFileEntity>>("key_tracker_saved_data")
            ?: arrayListOf()
        eventChannel.send(SingleUseEvent(StateRestoreSelections(selectionState)))
    }

    fun getResourceProvider(): ResourceProvider = resourceProvider

    private val playerState get() = _playerState.value

    override fun onMusicClicked(musicFile: MusicFileEntity) {
        if (isInternetAvailable) {
            // Launched on Main so the LiveData write happens on the main thread.
            viewModelScope.launch(Dispatchers.Main) {
                playerCommands.value = SingleUseEvent(FilesMusicClicked(musicFile))
            }
            // The skip runs right away, not inside the launch, so it may happen before the click
            // event is delivered. If the clicked track is already current, or there is no UI
            // state, nothing is skipped.
            if (musicFile.id != uiState.value?.currentTrack?.id) uiState.value?.apply {
                skipNext()
            }
        } else viewModelScope.launch { checkAndAlertWhenNoInternet() }
    }

    /**
     * The chosen tracks leave the stored playlist, then the player's list and queue
     * (FilesNotifyRemoved).
     */
    fun removeFromPlaylist(musicFiles: List<MusicFileEntity>) {
        viewModelScope.launch(Dispatchers.Main) {
            // withContext suspends until the IO removal finishes, so FilesNotifyRemoved is only
            // posted after the store has changed.
            withContext(Dispatchers.IO) { musicPlayerUseCase.removeFromPlaylist(musicFiles.map { it.id }) }
            playerCommands.value = SingleUseEvent(FilesAction.FilesNotifyRemoved(musicFiles))
        }
    }

    /**
     * The player's buttons take the brand accent colour while pressed (and while selected, as
     * the repeat and shuffle toggles are tinted) and the unselected control colour otherwise; the
     * touch handler consumes the touch, so the pressed state is set here.
     */
    fun setButtonPressed(button: ImageView, pressed: Boolean) {
        val accentColor = resourceProvider.brandManager.brandInfo.brandAccentColor
        // ColorStateList takes the first matching state set, so order matters. Pressed or selected
        // gives the accent colour, and the empty set matches anything else.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(),
        )
        val colors = intArrayOf(
            accentColor,
            accentColor,
            resourceProvider.getColor(R.color.music_player_control_unselected_color),
        )
        ImageViewCompat.setImageTintList(button, ColorStateList(states, colors))
        button.isPressed = pressed
    }
}
