/*
 * Saves the chosen sort option through the repository, then sends it as a single-use
 * SortOptionSelected event. If saving throws, no event is sent.
 */
package app.viewmodel

import app.briefcase.files.FileRepository
import app.explorer3.ListState
import app.files.SingleUseEvent
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity
import kotlinx.coroutines.channels.SendChannel

suspend fun sortOptionClicked(
    briefcaseUsecase: FileRepository,
    optionsChannel: SendChannel<SingleUseEvent<ListState>>,
    options: FileSortOptionsEntity
) {
    briefcaseUsecase.saveSortOption(options)
    optionsChannel.send(SingleUseEvent(ListState.SortOptionSelected(options)))
}
