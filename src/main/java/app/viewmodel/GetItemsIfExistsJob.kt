package app.viewmodel

import com.calrizo.briefcase.domain.entity.FileEntity

import app.files.SingleUseEvent
import app.result.Result
import app.explorer3.ViewerEvent
import app.explorer3.FileLoadError
import app.ui.state.ErrorEffect

import com.openaccess.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class GetItemsIfExistsJob(
    private val viewModel: FileContainerViewModel,
    private val entity: FileEntity
) {
    suspend fun invokeSuspend() {

        val path = viewModel.pathProvider.getPath()
        // Stream mode asks for one page of up to 1000 items; item mode lists the children of the
        // entity.
        val itemsFlow = when (viewModel.mode) {
            ViewerMode.STREAM -> viewModel.repository.fetchStreamUrl(path, entity, 1, 1000)
            ViewerMode.ITEM -> viewModel.repository.getChildFiles(path, entity, false)
        }
        itemsFlow.collect(ItemsFlowCollector(viewModel, entity))
    }

    class ItemsFlowCollector(
        private val viewModel: FileContainerViewModel,
        private val entity: FileEntity
    ) : FlowCollector<Result<List<FileEntity>?>> {
        override suspend fun emit(value: Result<List<FileEntity>?>) {
            when (value) {
                is Result.Loading -> {
                    withContext(Dispatchers.Main) {
                        viewModel.showLoading()
                    }
                }

                is Result.Success -> {
                    val items = value.data

                    // Prefer the saved position, otherwise locate the current file in the list
                    val position: Int =
                        if (viewModel.stateHandle.contains("key_current_item_position")) {
                            viewModel.stateHandle.get<Int>("key_current_item_position") ?: 0
                        } else {
                            // indexOf gives -1 when the current file is not in the list, and that
                            // value is kept as the position.
                            items?.indexOf(viewModel.currentFile) ?: 0
                        }


                    viewModel.currentPosition = position

                    if (!items.isNullOrEmpty()) {

                        // Copies the thumbnail signature onto the item at the chosen position so
                        // the pager reuses the cached thumbnail; a saved or missing index outside
                        // the list throws here.
                        viewModel.currentFile?.let { current ->
                            items[viewModel.currentPosition].thumbnailSignature = current.thumbnailSignature
                        }

                        // Reset is posted before StartViewPager so the pager clears old pages
                        // before binding the new list.
                        withContext(Dispatchers.Main) {
                            viewModel.viewerEvents.postValue(SingleUseEvent(ViewerEvent.Reset))
                            viewModel.viewerEvents.postValue(
                                SingleUseEvent(
                                    ViewerEvent.StartViewPager(
                                        list = items,
                                        position = viewModel.currentPosition,
                                        entity = entity
                                    )
                                )
                            )
                        }
                    } else {

                        // An empty or null list is reported as a load error rather than opening an
                        // empty pager.
                        viewModel.itemsErrorChannel.send(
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
                        viewModel.notifyUpdated()
                    }
                }

                is Result.ErrorInfo -> {
                    // Legacy error info and service errors go to different effects but both end
                    // with a refresh.
                    viewModel.errorChannel.send(
                        SingleUseEvent(
                            ErrorEffect.ShowLegacyError(
                                value
                            )
                        )
                    )
                    withContext(Dispatchers.Main) {
                        viewModel.notifyUpdated()
                    }
                }

                is Result.ServiceError -> {
                    viewModel.errorChannel.send(
                        SingleUseEvent(
                            ErrorEffect.ShowError(
                                value
                            )
                        )
                    )
                    withContext(Dispatchers.Main) {
                        viewModel.notifyUpdated()
                    }
                }

                else -> Unit
            }
        }

    }
}
