/*
 * Turns slideshow view-model states into changes on a SlideshowTilesDialog. Invoking the observer
 * suspends while it collects the state flow inside the dialog's repeatOnStarted block. Each state
 * updates the dialog's binding, adapter or helpers, which the dialog owns; this class only reads
 * and replaces them. LoadingState must arrive before PhotosAdded, because only LoadingState
 * creates the adapter that receives the photos.
 */
package app.ui.dialog

import briefcase.ui.adapter.SlideshowAdapter as GalleryAdapter
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import com.calrizo.briefcase.ui.activity.FullScreenPreviewContainer
import com.openaccess.R
import app.explorer3.GalleryScreen

/**
 * Applies every UI state emitted by the slideshow view model to the dialog's views.
 */
class SlideshowStateObserver(
    val dialog: SlideshowTilesDialog
) {
    /**
     * Suspends for as long as the collection runs, so callers must launch it from a coroutine.
     */
    suspend operator fun invoke() {
        dialog.repeatOnStarted {
            dialog.viewModel.states.collect { state ->
                when {
                    state == GalleryScreen.GalleryState.DismissState -> {
                        // Styles the swipe container and makes a pull-to-refresh gesture close the
                        // dialog instead of reloading.
                        dialog.brandThemer.value.setRefreshColors(dialog.binding.swipeRefreshContainer)
                        dialog.binding.swipeRefreshContainer.setOnRefreshListener {
                            dialog.dismiss()
                        }
                    }
                    state == GalleryScreen.GalleryState.RefreshState -> {
                        dialog.binding.topAppBar.setNavigationOnClickListener {
                            dialog.dismiss()
                        }
                    }
                    state == GalleryScreen.GalleryState.EmptyState -> {
                        // The Empty and Idle states run the same transition and stop the refresh
                        // spinner; they differ only in whether the progress indicator is shown.
                        dialog.transitionHelper.value.applyTransition(dialog.binding.swipeRefreshContainer,
                            R.id.linear_progress_indicator
                        )
                        dialog.binding.progressIndicator.isVisible = true
                        dialog.binding.swipeRefreshContainer.isRefreshing = false
                    }
                    state == GalleryScreen.GalleryState.IdleState -> {
                        dialog.transitionHelper.value.applyTransition(dialog.binding.swipeRefreshContainer,
                            R.id.linear_progress_indicator
                        )
                        dialog.binding.progressIndicator.isVisible = false
                        dialog.binding.swipeRefreshContainer.isRefreshing = false
                    }
                    state == GalleryScreen.GalleryState.LoadingState -> {
                        // A new adapter replaces any earlier one, so a repeated LoadingState drops
                        // the list shown before.
                        dialog.adapter = GalleryAdapter(dialog.viewModel)
                        dialog.binding.galleryList.adapter = dialog.adapter
                        dialog.binding.galleryList.itemAnimator = DefaultItemAnimator()
                    }
                    state is GalleryScreen.GalleryState.PhotosAdded -> {
                        // If no LoadingState has created an adapter yet, adapter is null and these
                        // photos are not shown.
                        dialog.adapter?.submitList(state.photos)
                    }
                    state is GalleryScreen.GalleryState.ScreenTitleChange -> {
                        dialog.binding.topAppBar.title = state.title
                    }
                    state is GalleryScreen.GalleryState.ScreenSubtitleChange -> {
                        dialog.binding.topAppBar.subtitle = state.subtitle
                    }
                    state is GalleryScreen.GalleryState.OpenPreview -> {
                        val intent = Intent(dialog.activity, FullScreenPreviewContainer::class.java)
                        // The extras carry the root file, the file to open and the preview mode;
                        // the mode is stored under the position key.
                        intent.putExtras(bundleOf(
                            "com.calrizo.CalrizoIntent.EXTRA_FILE" to state.rootFile,
                            "com.calrizo.CalrizoIntent.EXTRA_META" to state.fileToOpen,
                            "key_current_item_position" to state.previewMode
                        ))
                        dialog.requireContext().startActivity(intent)
                    }
                }
            }
        }
    }
}
