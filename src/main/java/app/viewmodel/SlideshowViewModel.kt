/*
 * Backs the slideshow gallery screen. It reads the root folder and sharing sub-domain from
 * SavedStateHandle and streams UI states through a shared flow. One-off messages go through a
 * buffered channel. prepareAndLoadTiles and refreshPhotos both load through loadPhotos, which
 * hands the repository's child-file flow to SlideshowPhotosCollector, so the collector writes into
 * this model's events and intents. restoreState must fill the saved state first; without a root
 * file, loading, preview and refresh do nothing past their first emissions.
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.briefcase.files.FileRepository
import app.explorer3.GalleryScreen
import app.explorer3.GalleryScreen.GalleryState
import app.files.SingleUseEvent
import com.calrizo.briefcase.domain.entity.FileEntity
import fileexplorer.BaseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.ResourceProvider

class SlideshowViewModel(
    val savedStateHandle: SavedStateHandle,
    private val briefcaseUsecase: FileRepository,
    val resourceProvider: ResourceProvider
) : ViewModel(), GalleryScreen {

    /**
     * This has no replay or buffer, so emit waits for active collectors, and a state emitted while
     * nobody collects is lost.
     */
    val events = MutableSharedFlow<GalleryState>()
    /**
     * When read through receiveAsFlow, each message reaches only one collector.
     */
    val intents: Channel<SingleUseEvent<BaseView.UiMessage>> =
        Channel(Channel.BUFFERED)
    
    private val uiStateLazy: SharedFlow<GalleryState> by lazy {
        events
    }

    private val intentFlowLazy by lazy { intents.receiveAsFlow() }

    /**
     * If no sub-domain has been saved, the title is an empty string.
     */
    override val title: String
        get() = savedStateHandle.get<String>("slideshow_sharing_sub_domain").orEmpty()

    override val states: SharedFlow<GalleryState>
        get() = uiStateLazy

    override val intentFlow: Flow<SingleUseEvent<BaseView.UiMessage>>
        get() = intentFlowLazy

    override fun showSortOptions() {
    }

    /**
     * A null bundle leaves saved state untouched. A key missing from the bundle is stored as null,
     * which clears any earlier value.
     */
    override fun restoreState(bundle: Bundle?) {
        with(savedStateHandle) {
            bundle?.let {
                set("slideshow_root_file", it.getParcelable<FileEntity>("slideshow_root_file"))
                set("slideshow_sharing_sub_domain", it.getString("slideshow_sharing_sub_domain"))
            }
        }
    }

    private suspend fun loadPhotos(rootFile: FileEntity) {
        // EmptyState clears the grid before results arrive. The collector then sends photos or
        // errors and ends with IdleState.
        events.emit(GalleryState.EmptyState)
        briefcaseUsecase.getChildFiles(
            resourceProvider.getDefaultDomain(),
            rootFile,
            false
        ).run {
            // collect suspends until the repository flow completes, so the caller resumes only
            // after every result has been handled.
            @Suppress("UNCHECKED_CAST") (this as Flow<app.result.Result<List<FileEntity>>>).collect(SlideshowPhotosCollector(this@SlideshowViewModel))
        }
    }

    override fun prepareAndLoadTiles() {
        // The work starts on IO, but each state emission switches to Main. The order is Refresh,
        // Dismiss, Loading, title, then loadPhotos' Empty and results.
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                events.emit(GalleryState.RefreshState)
                events.emit(GalleryState.DismissState)
            }
            // With no saved root file, only Refresh and Dismiss are emitted and loading never
            // starts.
            val rootFile = savedStateHandle.get<FileEntity>("slideshow_root_file") ?: return@launch
            withContext(Dispatchers.Main) {
                events.emit(GalleryState.LoadingState)
                events.emit(GalleryState.ScreenTitleChange(rootFile.displayName()))
            }
            loadPhotos(rootFile)
        }
    }

    override fun onImageTileClicked(file: FileEntity) {
        viewModelScope.launch {
            savedStateHandle.get<FileEntity>("slideshow_root_file")?.let {
                // The root folder travels with the tapped image so the preview knows which folder
                // the image came from.
                events.emit(GalleryState.OpenPreview(rootFolder = it, image = file))
            }
        }
    }
    
    /**
     * This reloads without the Refresh, Loading or title states, and runs on viewModelScope's
     * default dispatcher rather than IO.
     */
    override fun refreshPhotos() {
        viewModelScope.launch {
            savedStateHandle.get<FileEntity>("slideshow_root_file")?.let {
                loadPhotos(it)
            }
        }
    }
}
