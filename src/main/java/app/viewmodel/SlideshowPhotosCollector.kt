/*
 * Turns each Result from a child-file flow into gallery updates on the SlideshowViewModel it was
 * given. A success pushes the photo list and a plural subtitle into the model's events flow on the
 * main dispatcher. Service errors and timeouts go to the model's intents channel as single-use
 * error messages. Every result that is not thrown ends with an idle state.
 */
package app.viewmodel

import app.explorer3.GalleryScreen
import app.files.SingleUseEvent
import app.result.Result
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import fileexplorer.BaseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SlideshowPhotosCollector(
    private val slideshowViewModel: SlideshowViewModel
) : FlowCollector<Result<List<FileEntity>>> {
    override suspend fun emit(value: Result<List<FileEntity>>) {
        loadPhotos(value)
    }

    private suspend fun loadPhotos(result: Result<List<FileEntity>>) {
        when (result) {
            is Result.Success -> withContext(Dispatchers.Main) {
                // A success with null data returns only from the withContext block, so no photos
                // or subtitle are sent but IdleState below is still emitted.
                val box = result.data ?: return@withContext
                slideshowViewModel.events.emit(GalleryScreen.GalleryState.PhotosAdded(box))
                // The size is both the plural quantity and the format argument, so 3 photos picks
                // the form for 3 and fills it with 3.
                val string = slideshowViewModel.resourceProvider.getQuantityText(
                    R.plurals.slideshow_tiles_screen_subtitle,
                    box.size, box.size
                )
                slideshowViewModel.events.emit(GalleryScreen.GalleryState.ScreenSubtitleChange(string))
            }

            is Result.ServiceError -> slideshowViewModel.intents.send(
                SingleUseEvent(
                    BaseView.UiMessage.ErrorMessage(
                        result
                    )
                )
            )

            is Result.ErrorInfo -> {
                // Only a TIMEOUT reason becomes a user message, sent as a generic timeout error.
                // Every other reason shows nothing but the final idle state.
                when (result.reason) {
                    Result.ErrorReason.TIMEOUT -> slideshowViewModel.intents.send(
                        SingleUseEvent(
                            BaseView.UiMessage.ErrorMessage(
                                Result.ConnectionError.Timeout()
                            )
                        )
                    )

                    else -> Unit
                }
            }

            else -> Unit
        }
        // This runs after every branch, including ignored results.
        slideshowViewModel.events.emit(GalleryScreen.GalleryState.IdleState)
    }
}
