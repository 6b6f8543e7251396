package app.explorer3

import android.os.Bundle
import app.files.SingleUseEvent
import com.calrizo.briefcase.domain.entity.FileEntity
import fileexplorer.BaseView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The slideshow's tiles screen (SlideshowTilesDialog) as its view model serves it: the tiles of a
 * folder's images, the screen's states and its one-shot messages.
 */
interface GalleryScreen {
    /** The sharer's sub-domain the thumbnails are asked under (empty for the signed-in account's files). */
    val title: String
    val states: SharedFlow<GalleryState>
    val intentFlow: Flow<SingleUseEvent<BaseView.UiMessage>>

    fun showSortOptions()
    fun restoreState(bundle: Bundle?)
    fun prepareAndLoadTiles()
    fun onImageTileClicked(file: FileEntity)
    fun refreshPhotos()

    sealed class GalleryState {
        object DismissState : GalleryState()
        object RefreshState : GalleryState()
        object EmptyState : GalleryState()
        object IdleState : GalleryState()
        object LoadingState : GalleryState()
        class PhotosAdded(val photos: List<FileEntity>) : GalleryState()
        class ScreenTitleChange(val title: String) : GalleryState()
        class ScreenSubtitleChange(val subtitle: String) : GalleryState()

        /** Opens the full-screen preview on the folder's images at the tapped one, in slideshow mode. */
        class OpenPreview(rootFolder: FileEntity, image: FileEntity) : GalleryState() {
            val rootFile = rootFolder
            val fileToOpen = image
            val previewMode = ViewMode.SLIDESHOW
        }
    }
}
