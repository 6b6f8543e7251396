/*
 * Sends a prepare-items event on the event channel, then initialises the empty views on the main
 * thread, whichever dispatcher the caller uses.
 */
package app.music.viewmodel

import app.music.contract.MusicFilesContract.FilesState.StatePrepareItems
import app.files.SingleUseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PrepareListCoroutine(
    viewModel: MusicPlayerViewModel
) {
    viewModel.eventChannel.send(SingleUseEvent(StatePrepareItems()))
    withContext(Dispatchers.Main) { InitialiseEmptyViewsCoroutine(viewModel) }
}
