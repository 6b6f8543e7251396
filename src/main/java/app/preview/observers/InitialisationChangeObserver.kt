/*
 * Waits 100 ms, then moves the pager to change's position without animation. change must be a
 * ViewEvent.ShowFileAt, or the cast throws.
 */
package app.preview.observers

import app.explorer3.ViewEvent
import com.calrizo.briefcase.ui.activity.FileDetailsContainer
import kotlinx.coroutines.delay

class InitialisationChangeObserver constructor(
    private val container: FileDetailsContainer,
    private val change: ViewEvent
) {

    suspend fun show() {
        delay(100)
        container.binding.pager.setCurrentItem((change as ViewEvent.ShowFileAt).position, false)
    }
}
