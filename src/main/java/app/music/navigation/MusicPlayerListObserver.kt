/*
 * Applies each one-shot list-state event to the music player list screen, doing nothing when the
 * event yields no value. Preparing items rebuilds the layout manager, adapter, item animator and
 * selection tracker, then hands the tracker to the wrapped MusicPlayerListAdapter. The restore and
 * idle states all act on that screen-held tracker and adapter through safe calls, so before
 * preparation they mostly do nothing. Restoring selections rebuilds a MutableSelection from the
 * saved keys, and idle drops the action mode and re-enables long clicks.
 */
package app.music.navigation

import android.os.Handler
import android.widget.TextView
import androidx.recyclerview.selection.DefaultSelectionTracker
import androidx.recyclerview.selection.MutableSelection
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.SimpleItemAnimator
import app.branding.BrandThemer
import app.files.SingleUseEvent
import app.music.contract.MusicFilesContract
import app.music.contract.MusicFilesContract.FilesState.StateEmptyPlaylist
import app.music.contract.MusicFilesContract.FilesState.StateIdle
import app.music.contract.MusicFilesContract.FilesState.StatePrepareItems
import app.music.contract.MusicFilesContract.FilesState.StateRestoreRecycler
import app.music.contract.MusicFilesContract.FilesState.StateRestoreSelections
import app.music.explorer.MusicPlayerListAdapter
import com.calrizo.core.ui.layoutmanager.CalrizoLinearLayoutManager
import com.calrizo.music.domain.entity.MusicFileEntity
import com.calrizo.music.ui.screens.MusicPlayerScreen
import music.selection.MusicItemKeyProvider
import music.touch.MusicPlayerTouchListener

//Observers
internal suspend fun observeListStateChange(
    screen: MusicPlayerScreen,
    flowValue: SingleUseEvent<MusicFilesContract.FilesState>,
) {
    // A null result from consume() ends handling here, so each event is acted on at most once.
    val state = flowValue.consume() ?: return

    when (state) {
        is StatePrepareItems -> screen.binding.musicPlayerList.run {
            recycledViewPool.a()
            // The old manager is detached before a fresh one is created from the screen's current
            // context.
            layoutManager = null
            layoutManager = CalrizoLinearLayoutManager(
                screen.requireContext()
            )

            // The postponed enter transition resumes 400 ms later, and only if the screen still
            // has an activity then.
            Handler().postDelayed({
                screen.activity?.supportStartPostponedEnterTransition()
            }, 400)

            screen.binding.musicPlayerList.adapter = screen.adapter
            // The cast on the next line requires PlaylistItemAnimator to be a SimpleItemAnimator;
            // change animations are turned off on it.
            screen.binding.musicPlayerList.itemAnimator =
                PlaylistItemAnimator()
            (screen.binding.musicPlayerList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            screen.binding.musicPlayerList.itemAnimator?.f = 0L

            val adapter = screen.adapter
            // Without an adapter no tracker is built, and the screen's existing tracker value,
            // possibly null, is still handed to the adapter below.
            if (adapter != null) {
                // Keys are MusicFileEntity values kept with parcelable storage, and the wrapped
                // adapter's selectionObserver decides which items may be selected.
                screen.selectionTracker = SelectionTracker.Builder(
                    "multi-select",
                    screen.binding.musicPlayerList,
                    MusicItemKeyProvider(adapter.wrapped as MusicPlayerListAdapter),
                    MusicPlayerTouchListener(screen.binding.musicPlayerList),
                    StorageStrategy.createParcelableStorage(MusicFileEntity::class.java)
                )
                    .withSelectionPredicate((adapter.wrapped as MusicPlayerListAdapter).selectionObserver)
                    .build() as DefaultSelectionTracker<MusicFileEntity>

                screen.selectionTracker?.addObserver(
                    SollaNorViewModel(
                        screen, adapter
                    )
                )
            }
            (screen.adapter?.wrapped as? MusicPlayerListAdapter)?.tracker =
                screen.selectionTracker
        }
        is StateEmptyPlaylist -> screen.binding.musicPlayerList.apply {
            screen.binding.emptyMusicPlayerLayout.findViewById<TextView>(com.openaccess.R.id.title)
                ?.let { title ->
                    BrandThemer.applyAccentTextColor(screen.brandTheme(), title)
                }
            setEmptyView(screen.binding.emptyMusicPlayerLayout)
        }
        is StateRestoreSelections -> {
            // An empty saved list skips restoring, but the tracker is still reassigned to the
            // adapter.
            if (state.selections.isNotEmpty()) {
                // Each saved key is copied into a mutable selection before it is given to the
                // tracker.
                val selection = MutableSelection<MusicFileEntity>()
                for (key in state.selections) {
                    selection.add(key)
                }

                screen.selectionTracker?.s(selection)
                screen.selectionTracker?.z(state.selections)
            }
            (screen.adapter?.wrapped as? MusicPlayerListAdapter)?.tracker =
                screen.selectionTracker
        }
        is StateRestoreRecycler ->
            screen.binding.musicPlayerList.layoutManager?.l0(state.savedState)
        is StateIdle -> {
            screen.actionMode = null
            screen.selectionTracker?.d()
            screen.binding.musicPlayerList.isLongClickable = true
            (screen.adapter?.wrapped as? MusicPlayerListAdapter)?.let {
                // The call covers every position, for example (0, 12) for a list of 12 items.
                it.h(0, it.itemCount)
            }
        }
    }
}
