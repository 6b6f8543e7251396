/*
 * Backs the music home screen: refresh() sends a reset and then four category menu items through a
 * buffered channel that the screen reads via observeActions(). openItem() turns a chosen item into
 * a virtual folder under rootFile and navigates to the music explorer. rootFile must be set, for
 * example by restoreState(), before openItem() can open anything. showLoading() navigates to the
 * player screen, and clearSelection() sets the title back to the music product string. Work runs
 * on the IO dispatcher, and navigation is switched back to the main dispatcher.
 */
package app.music.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.briefcase.files.FileRepository
import app.explorer.NavigationSupportAppScreenViewModel
import app.explorer.items.MusicHomeMenuItem
import app.files.SingleUseEvent
import app.music.contract.MusicPlaylistContract
import app.music.contract.MusicPlaylistContract.PlaylistAction
import app.music.navigation.MusicHomeDirections
import androidx.navigation.ActionOnlyNavDirections
import resources.ColorResolver
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.utils.FileType
import com.calrizo.music.utils.MusicMetaData
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel class for the Music Home screen.
 * It provides the category menu items (artists, albums, years, genres),
 * opens the music player and opens a virtual folder for a selected category.
 *
 * @property usecase The use case handed in by the caller.
 * @property resourceProvider A component to access branded app resources.
 * @property applicationContext The application context.
 */

class MusicHomeViewModel(
    private val usecase: FileRepository,
    private val resourceProvider: ColorResolver,
    applicationContext: Application
) : NavigationSupportAppScreenViewModel(applicationContext, resourceProvider),
    MusicPlaylistContract {

    /**
     * Parent given to each virtual category folder; while it is null, openItem() returns without
     * navigating.
     */
    var rootFile: FileEntity? = null

    /**
     * Carries the reset and add-items actions from refresh() to the screen. With BUFFERED
     * capacity, send() suspends only once the buffer is full, so events sent before the screen
     * starts collecting are held rather than dropped.
     */
    private val eventChannel:
            Channel<SingleUseEvent<PlaylistAction>> =
        Channel(Channel.BUFFERED)

    /**
     * receiveAsFlow lets a screen made anew collect again; each event goes to one collector.
     */
    private val uiState: Flow<SingleUseEvent<PlaylistAction>> =
        eventChannel.receiveAsFlow()

    /**
     * Opens the music player screen.
     */
    override fun showLoading() {
        navigate(
            ActionOnlyNavDirections(R.id.action_music_home_screen_to_music_player_screen), null
        )
    }

    /**
     * Sets the screen title back to the music product string.
     */
    override fun clearSelection() {
        title.value =
            SingleUseEvent(
                resourceProvider.getStringResource(R.string.music_product)
            )
    }

    override fun restoreState(savedInstanceState: Bundle) {
        // Reads the entity saved under key_root_file. When the bundle lacks it, the let block is
        // skipped and any rootFile already set stays unchanged.
        savedInstanceState.getParcelable<FileEntity>(
            "key_root_file"
        )?.let {
            rootFile = it
        }
    }

    /**
     * Opens a virtual folder listing the music of the selected category.
     */
    override fun openItem(selectedItem: MusicHomeMenuItem) {
        viewModelScope.launch(Dispatchers.IO) {
            // Proceeds only when checkAndAlertWhenNoInternet() returns false; otherwise the
            // coroutine ends without navigating.
            if(!checkAndAlertWhenNoInternet()) {
                rootFile?.let { file ->
                    // Id of the virtual folder that belongs to the selected category
                    val location = when (selectedItem.type) {
                        MusicMetaData.TYPE_ARTIST -> {
                            "mm_a_00000000000000000000000000000000"
                        }

                        MusicMetaData.TYPE_ALBUM -> {
                            "mm_l_00000000000000000000000000000000"
                        }

                        MusicMetaData.TYPE_YEAR -> {
                            "mm_y_00000000000000000000000000000000"
                        }

                        MusicMetaData.TYPE_GENRE -> {
                            "mm_g_00000000000000000000000000000000"
                        }

                        else -> {
                            // Any other type yields null, so the location?.let below is skipped
                            // and nothing is opened.
                            null
                        }
                    }
                    location?.let {
                        // Builds a folder entity that exists only in memory. Its id is the
                        // category's fixed location, its name is the menu title and rootFile is
                        // its parent; for example, an artist item gets the artist location as its
                        // id.
                        val virtualDirectory = FileEntity().apply {
                            id = it
                            name = selectedItem.title
                            type = FileType.FOLDER
                            setParentFile(file)
                        }
                        // Hops back to the main dispatcher so navigate() is not called from the IO
                        // worker the coroutine started on.
                        withContext(Dispatchers.Main) {
                            navigate(
                                MusicHomeDirections.ActionMusicHomeScreenToMusicExplorerScreen(
                                    selectedItem.type, virtualDirectory, false
                                ), null
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Loads the menu items for the music home screen.
     */
    override fun refresh() {
        viewModelScope.launch {
            // notifyEvent() runs on viewModelScope's own dispatcher before the rest of the work
            // moves to IO.
            notifyEvent()
            withContext(Dispatchers.IO) {
                // Sent before the items on the same channel, which keeps send order, so the
                // collector receives PlaylistReset before PlaylistAddItems.
                eventChannel.send(
                    SingleUseEvent(PlaylistAction.PlaylistReset.instance)
                )
                // Holds four items in the fixed order artist, album, year, genre. Each has a
                // colour computed from its type, a localized label and an id from 1L to 4L.
                val menuItems = mutableListOf<MusicHomeMenuItem>()
                menuItems.add(
                    MusicHomeMenuItem(
                        MusicMetaData.TYPE_ARTIST,
                        resourceProvider.computeColor(
                            MusicMetaData.TYPE_ARTIST
                        ),
                        resourceProvider.getStringResource(R.string.music_artists),
                        1L
                    )
                )
                menuItems.add(
                    MusicHomeMenuItem(
                        MusicMetaData.TYPE_ALBUM,
                        resourceProvider.computeColor(
                            MusicMetaData.TYPE_ALBUM
                        ),
                        resourceProvider.getStringResource(R.string.music_albums),
                        2L
                    )
                )
                menuItems.add(
                    MusicHomeMenuItem(
                        MusicMetaData.TYPE_YEAR,
                        resourceProvider.computeColor(
                            MusicMetaData.TYPE_YEAR
                        ),
                        resourceProvider.getStringResource(R.string.music_years),
                        3L
                    )
                )
                menuItems.add(
                    MusicHomeMenuItem(
                        MusicMetaData.TYPE_GENRE,
                        resourceProvider.computeColor(
                            MusicMetaData.TYPE_GENRE
                        ),
                        resourceProvider.getStringResource(R.string.music_genres),
                        4L
                    )
                )
                // The whole list goes out as a single event, only after all four items have been
                // added.
                eventChannel.send(
                    SingleUseEvent(PlaylistAction.PlaylistAddItems(menuItems))
                )
            }
        }
    }

    override fun observeActions(): Flow<SingleUseEvent<PlaylistAction>> {
        // Returns the shared flow; collecting it is what drains eventChannel, so events from
        // refresh() wait in the buffer until the screen collects.
        return uiState
    }
}
