/*
 * Loads the file sort options from the repository and delivers them to the screen as one-shot
 * events on two channels: the option list goes to optionsFlow, and failures go to errorFlow.
 * loadSortOptions first saves one entry per SortField, with only NAME enabled, then reads the
 * options back, so it must run inside a coroutine. onSortOptionClicked starts its own work on the
 * IO dispatcher.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.briefcase.files.FileRepository
import app.explorer2.ExplorerBottomSheet
import app.explorer3.ListState
import app.explorer3.SortOptionsState
import app.files.SingleUseEvent
import app.result.Result

import app.briefcase.extensions.SortField
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity
import com.openaccess.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SortOptionsViewModel(
    private val briefcaseUsecase: FileRepository,
    private val resourceProvider: ExplorerBottomSheet
) : ViewModel() {

    /**
     * Buffered, so a send only suspends once the buffer is full; receiveAsFlow hands each event to
     * exactly one collector.
     */
    private val _optionsChannel = Channel<SingleUseEvent<ListState>>(Channel.BUFFERED)

    val optionsFlow: Flow<SingleUseEvent<ListState>> = _optionsChannel.receiveAsFlow()

    private val _errorChannel = Channel<SingleUseEvent<SortOptionsState>>(Channel.BUFFERED)

    val errorFlow: Flow<SingleUseEvent<SortOptionsState>> = _errorChannel.receiveAsFlow()

    suspend fun loadSortOptions() {
        // The options (by name, the current one; by date; by size) are stored once, when none are.
        briefcaseUsecase.saveSortOptions(SortField.values().map { FileSortOptionsEntity().apply { sortType = it; isEnabled = it == SortField.NAME } })
        when (val sortOptionsResult = briefcaseUsecase.getSortOptions()) {
            is Result.Success -> {
                val sortOptions = sortOptionsResult.data
                // A Success with null data gets the same message as a failure, but an empty list
                // is not null and is sent as items.
                if (sortOptions == null) {
                    _errorChannel.send(SingleUseEvent(SortOptionsState.NoSortOptionsState(R.string.no_sort_options_found_message)))
                } else {
                    _optionsChannel.send(SingleUseEvent(ListState.ItemsState(sortOptions)))
                }
            }

            else -> {
                _errorChannel.send(SingleUseEvent(SortOptionsState.NoSortOptionsState(R.string.no_sort_options_found_message)))
            }
        }
    }

    /** A tapped row's option (its order already toggled): saved, then announced, off the main thread. */
    fun onSortOptionClicked(options: FileSortOptionsEntity) {
        viewModelScope.launch(Dispatchers.IO) { sortOptionClicked(briefcaseUsecase, _optionsChannel, options) }
    }
}
