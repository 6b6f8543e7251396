package com.calrizo.music.ui.screens

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cast.CastManager
import app.music.contract.MusicFilesContract.FilesState.StateEmptyPlaylist
import app.music.navigation.MusicPlayerControlClickListener
import app.music.navigation.PlayerServiceConnection
import app.music.viewmodel.MusicPlayerViewModel
import app.music.viewmodel.PrepareAndLoadCoroutine
import app.share.ActionDialogFragment
import android.app.Activity
import app.ui.listeners.TaggedClickListener
import com.calrizo.app.MusicService
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import music.player.MusicPlayer
import org.koin.androidx.viewmodel.ext.android.viewModel
import playlist.ClearPlaylistDialogFragment

/**
 * The music player screen: binds the music service (the player it controls), loads the stored
 * playlist into the queue once the service is connected, and hands the control buttons to the
 * player; the cast manager carries its output, and the repeat and shuffle options chosen on the
 * screen go to the player on connecting. With a cast session on, the cast manager's player plays the
 * queue on the cast device instead.
 */
class MusicPlayerScreen : Fragment(), ActionDialogFragment.ResultListener {
    val viewModel: MusicPlayerViewModel by viewModel()
    @JvmField var musicPlayer: MusicPlayer? = null
    @JvmField var castManager: CastManager? = null
    @JvmField var serviceConnection: ServiceConnection? = null
    val playbackOptions = PlaybackOptions()

    /**
     * Repeat and shuffle as chosen on the screen.
     */
    class PlaybackOptions(var repeat: Boolean = false, var shuffle: Boolean = false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        castManager = CastManager.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.music_player_screen, container, false).apply {
            findViewById<View>(R.id.prevButton)!!.setOnClickListener(MusicPlayerControlClickListener(this@MusicPlayerScreen, 1))
            findViewById<View>(R.id.playButton)!!.setOnClickListener(MusicPlayerControlClickListener(this@MusicPlayerScreen, 2))
            findViewById<View>(R.id.nextButton)!!.setOnClickListener(TaggedClickListener(this@MusicPlayerScreen, 8))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                if (event.consume() is StateEmptyPlaylist) {
                    view.findViewById<View>(R.id.empty_music_player_layout)!!.visibility =
                        if (viewModel.getMusicFiles().isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // With a cast session on, the cast device plays the queue: the cast player takes the
        // service's place, set up as the service is on connecting.
        val cast = castManager
        val castPlayer = cast?.musicPlayer
        if (castPlayer != null && cast.hasActiveSession()) {
            musicPlayer = castPlayer.apply { setRepeat(playbackOptions.shuffle); setShuffle(playbackOptions.repeat) }
            viewModel.getUiState().value = castPlayer
            onPlayerConnected()
            return
        }
        val connection = PlayerServiceConnection(
            this, playbackOptions.shuffle, playbackOptions.repeat, null, 0L, false,
        )
        serviceConnection = connection
        requireActivity().bindService(Intent(activity, MusicService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        serviceConnection?.let { requireActivity().unbindService(it) }
        serviceConnection = null
        super.onStop()
    }

    /**
     * The service is bound: the stored playlist becomes the player's queue.
     */
    fun onPlayerConnected() {
        viewLifecycleOwner.lifecycleScope.launch {
            val playlist = withContext(Dispatchers.IO) { viewModel.musicPlayerUseCase.getPlaylist() }
            PrepareAndLoadCoroutine(viewModel, playlist)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.playlist, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.clear_playlist) {
            ClearPlaylistDialogFragment().attachForResult(this, 0)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A cleared playlist empties the queue and stops the player.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Any?) {
        if (resultCode == Activity.RESULT_OK) {
            musicPlayer?.stop()
            viewModel._playerState.value.apply { tracks.clear(); shuffledTracks.clear() }
        }
    }

    companion object
}
