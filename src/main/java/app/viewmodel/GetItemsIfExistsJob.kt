package app.viewmodel

import com.calrizo.briefcase.domain.entity.FileEntity

import app.files.SingleUseEvent
import app.result.Result
import app.explorer3.ViewerEvent
import app.explorer3.FileLoadError
import app.explorer3.ViewMode
import app.ui.state.ErrorEffect

import com.openaccess.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class GetItemsIfExistsJob(
    private val viewModel: BaseDetailsViewModel,
    private val entity: FileEntity
) {
    suspend fun invokeSuspend() {

        val path = viewModel.resourceProvider.getDefaultDomain()
        // Stream mode asks for one page of up to 1000 items; item mode lists the children of the
        // entity.
        // Stream mode is the default (NONE): the details, and the preview opened from them, page
        // the folder's files; the slideshow's preview pages the images its tiles show.
        @Suppress("UNCHECKED_CAST")
        val itemsFlow = when (viewModel.currentPosition) {
            ViewMode.SLIDESHOW -> viewModel.briefcaseUsecase.getChildFiles(path, entity, false)
            ViewMode.NONE -> viewModel.briefcaseUsecase.fetchStreamUrl(path, entity, 1, 1000)
        } as Flow<Result<out List<FileEntity>?>>
        itemsFlow.collect(ItemsFlowCollector(viewModel, entity))
    }

    class ItemsFlowCollector(
        private val viewModel: BaseDetailsViewModel,
        private val entity: FileEntity
    ) : FlowCollector<Result<out List<FileEntity>?>> {
        override suspend fun emit(value: Result<out List<FileEntity>?>) {
            when (value) {
                is Result.Loading -> {
                    withContext(Dispatchers.Main) {
                        viewModel.onShowDetails()
                    }
                }

                is Result.Success -> {
                    val items = value.data

                    // Prefer the saved position, otherwise locate the current file in the list
                    // (the slideshow's preview mode, a ViewMode, arrives under the same key with
                    // the intent's extras: only an Int is a saved position)
                    val position: Int =
                        if (viewModel.savedStateHandle.get<Any>("key_current_item_position") is Int) {
                            viewModel.savedStateHandle.get<Int>("key_current_item_position") ?: 0
                        } else {
                            // indexOf gives -1 when the current file is not in the list; an index
                            // outside the list falls back to the first item.
                            items?.indexOf(viewModel.metaFile) ?: 0
                        }


                    viewModel.selectedIndex =
                        if (items.isNullOrEmpty() || position !in items.indices) 0 else position

                    if (!items.isNullOrEmpty()) {

                        // Copies the thumbnail signature onto the item at the chosen position so
                        // the pager reuses the cached thumbnail; the index is already within the
                        // list here.
                        viewModel.metaFile?.let { current ->
                            items[viewModel.selectedIndex].thumbnailSignature = current.thumbnailSignature
                        }

                        // Reset is posted before StartViewPager so the pager clears old pages
                        // before binding the new list.
                        withContext(Dispatchers.Main) {
                            viewModel.stateLiveData.value = SingleUseEvent(ViewerEvent.Reset.INSTANCE)
                            viewModel.stateLiveData.postValue(
                                SingleUseEvent(
                                    ViewerEvent.StartViewPager(
                                        items,
                                        viewModel.selectedIndex,
                                        entity
                                    )
                                )
                            )
                        }
                    } else {

                        // An empty or null list is reported as a load error rather than opening an
                        // empty pager.
                        viewModel.eventChannel.send(
                            SingleUseEvent(
                                FileLoadError.UnableToLoadFiles(
                                    R.string.file_details_load_files_empty_message_title,
                                    R.string.file_details_load_files_empty_message
                                )
                            )
                        )
                    }

                    // Runs for both a filled and an empty list, so the container refreshes either
                    // way.
                    withContext(Dispatchers.Main) {
                        viewModel.onHideDetails()
                    }
                }

                is Result.ErrorInfo -> {
                    // Legacy error info and service errors go to different effects but both end
                    // with a refresh.
                    viewModel.uiChannel.send(
                        SingleUseEvent(
                            ErrorEffect.ShowLegacyError(
                                value
                            )
                        )
                    )
                    withContext(Dispatchers.Main) {
                        viewModel.onHideDetails()
                    }
                }

                is Result.ServiceError -> {
                    viewModel.uiChannel.send(
                        SingleUseEvent(
                            ErrorEffect.ShowError(
                                value
                            )
                        )
                    )
                    withContext(Dispatchers.Main) {
                        viewModel.onHideDetails()
                    }
                }

                else -> Unit
            }
        }

    }
}
