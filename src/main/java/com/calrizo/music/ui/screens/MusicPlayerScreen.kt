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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import app.branding.BrandManager
import app.cast.CastManager
import app.cast.PlaybackSource
import app.files.SingleUseEvent
import app.music.contract.MusicFilesContract.FilesAction
import app.music.contract.MusicFilesContract.FilesCommand.FilesPrepare
import app.music.contract.MusicFilesContract.FilesState.StateEmptyPlaylist
import app.music.contract.MusicFilesContract.FilesState.StatePrepareItems
import app.music.explorer.MusicPlayerListAdapter
import app.music.explorer.NotifyFilesRemovedCoroutine
import app.music.navigation.ControlClickListener
import app.music.navigation.MusicPlayerControlClickListener
import app.music.navigation.PlayerServiceConnection
import app.music.viewmodel.MusicPlayerViewModel
import app.music.viewmodel.PrepareAndLoadCoroutine
import app.share.ActionDialogFragment
import android.app.Activity
import app.ui.listeners.TaggedClickListener
import callback.BrandedActionModeCallback
import com.calrizo.app.MusicService
import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView
import com.calrizo.core.ui.layoutmanager.CalrizoLinearLayoutManager
import com.calrizo.music.domain.entity.MusicFileEntity
import com.calrizo.widget.CheckableImageButton
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import music.player.MusicPlayer
import music.selection.MusicItemKeyProvider
import music.touch.MusicPlayerTouchListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import playlist.ClearPlaylistDialogFragment

/**
 * The music player screen: binds the music service (the player it controls), loads the stored
 * playlist into the queue once the service is connected, lists it (MusicPlayerListAdapter; a tap
 * plays a track, a long press selects tracks for removal) and hands the control buttons to the
 * player; the cast manager carries its output, and the repeat and shuffle options chosen on the
 * screen go to the player on connecting and when toggled. With a cast session on, the cast
 * manager's player plays the queue on the cast device instead.
 */
class MusicPlayerScreen : Fragment(), ActionDialogFragment.ResultListener {
    val viewModel: MusicPlayerViewModel by viewModel()
    @JvmField var musicPlayer: MusicPlayer? = null
    @JvmField var castManager: CastManager? = null
    @JvmField var serviceConnection: ServiceConnection? = null
    val playbackOptions = PlaybackOptions()

    /** The playlist's track list, made on the view model's first refresh (FilesRefresh). */
    @JvmField var adapter: MusicPlayerListAdapter? = null

    /** The tracks selected by a long press on their rows; set when the list is prepared. */
    @JvmField var selectionTracker: SelectionTracker<MusicFileEntity>? = null

    /** The selection's action mode (remove), while tracks are selected. */
    @JvmField var actionMode: ActionMode? = null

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
            findViewById<CheckableImageButton>(R.id.shuffleButton)!!.setOnCheckedChangeListener(ControlClickListener(this@MusicPlayerScreen, 0))
            findViewById<CheckableImageButton>(R.id.repeatButton)!!.setOnCheckedChangeListener(ControlClickListener(this@MusicPlayerScreen, 1))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.playerCommands.observe(viewLifecycleOwner) { onPlayerCommand(it.consume()) }
        // The selection's remove takes the tracks out of the stored playlist, then out of the list.
        viewModel.playlistEvents.observe(viewLifecycleOwner) { event ->
            (event.consume() as? FilesPrepare)?.let { viewModel.removeFromPlaylist(it.musicFiles) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                val state = event.consume()
                if (state is StatePrepareItems) {
                    prepareList(view.findViewById(R.id.music_player_list)!!)
                } else if (state is StateEmptyPlaylist) {
                    view.findViewById<View>(R.id.empty_music_player_layout)!!.visibility =
                        if (viewModel.getMusicFiles().isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * The view model's list actions: a refresh makes the list adapter (once: each start of the screen
     * refreshes, and the list keeps its adapter and selection tracker), the playlist's tracks are
     * handed to it, a tapped track plays (while tracks are selected a tap only changes the
     * selection), and removed tracks leave the list and the queue (the current one stops).
     */
    private fun onPlayerCommand(action: FilesAction?) {
        when (action) {
            is FilesAction.FilesRefresh -> if (adapter == null) adapter = MusicPlayerListAdapter(viewModel)
            is FilesAction.FilesListData -> adapter?.setData(action.items)
            is FilesAction.FilesMusicClicked -> if (actionMode != null) {
                actionMode?.invalidate()
            } else {
                castManager?.setPlaybackSource(PlaybackSource.MusicPlayer)
                musicPlayer?.setTrack(action.musicFile)
            }
            is FilesAction.FilesNotifyRemoved -> {
                val ids = action.deletedFiles.map { it.id }
                if (musicPlayer?.currentTrack?.id in ids) musicPlayer?.stop()
                viewModel._playerState.value.shuffledTracks.removeAll(action.deletedFiles)
                adapter?.let { listAdapter ->
                    action.deletedFiles.forEach { listAdapter.files.remove(it) }
                    viewLifecycleOwner.lifecycleScope.launch { NotifyFilesRemovedCoroutine(listAdapter)() }
                }
            }
            else -> Unit
        }
    }

    /** The list shows the adapter; a long press on a row selects its track (SelectionTracker). */
    private fun prepareList(list: EmptyViewSupportRecyclerView) {
        val listAdapter = adapter ?: return
        if (list.adapter === listAdapter) return
        list.layoutManager = CalrizoLinearLayoutManager(requireContext())
        list.adapter = listAdapter
        val tracker = SelectionTracker.Builder(
            "multi-select", list, MusicItemKeyProvider(listAdapter), MusicPlayerTouchListener(list),
            StorageStrategy.createParcelableStorage(MusicFileEntity::class.java),
        ).withSelectionPredicate(listAdapter.selectionObserver).build()
        selectionTracker = tracker
        listAdapter.tracker = tracker
        tracker.addObserver(object : SelectionTracker.SelectionObserver<MusicFileEntity>() {
            override fun onSelectionChanged() = onSelectionChanged(tracker)
        })
    }

    /** The first selected track starts the action mode, each change retitles it, none ends it. */
    private fun onSelectionChanged(tracker: SelectionTracker<MusicFileEntity>) {
        if (!tracker.hasSelection()) {
            actionMode?.finish()
            return
        }
        if (actionMode == null) {
            actionMode = (activity as? AppCompatActivity)?.startSupportActionMode(PlaylistSelectionCallback())
        }
        val size = tracker.selection.size()
        actionMode?.title = resources.getQuantityString(R.plurals.n_tracks_selected, size, size)
    }

    /** The selection's menu (playlist_item): remove sends the selected tracks (FilesPrepare). */
    inner class PlaylistSelectionCallback :
        BrandedActionModeCallback(requireActivity(), BrandManager.getInstance(requireContext())) {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            super.onCreateActionMode(mode, menu)
            mode.menuInflater.inflate(R.menu.playlist_item, menu)
            menu.findItem(R.id.play).setEnabled(false).setVisible(false)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = true

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            val files = selectionTracker?.selection?.toList().orEmpty()
            if (item.itemId == R.id.remove && files.isNotEmpty()) {
                viewModel.playlistEvents.value = SingleUseEvent(FilesPrepare(files))
            }
            mode.finish()
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            super.onDestroyActionMode(mode)
            actionMode = null
            selectionTracker?.clearSelection()
        }
    }

    override fun onStart() {
        super.onStart()
        // With a cast session on, the cast device plays the queue: the cast player takes the
        // service's place, set up as the service is on connecting.
        val cast = castManager
        val castPlayer = cast?.musicPlayer
        if (castPlayer != null && cast.hasActiveSession()) {
            musicPlayer = castPlayer.apply { setRepeat(playbackOptions.repeat); setShuffle(playbackOptions.shuffle) }
            viewModel.getUiState().value = castPlayer
            onPlayerConnected()
            return
        }
        // The connection hands its first option to the player's setRepeat, the second to setShuffle.
        val connection = PlayerServiceConnection(
            this, playbackOptions.repeat, playbackOptions.shuffle, null, 0L, false,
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
            adapter?.notifyDataSetChanged()
        }
    }

    companion object
}
