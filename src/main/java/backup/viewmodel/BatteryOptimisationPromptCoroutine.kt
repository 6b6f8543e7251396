/*
 * Posts a single-use OpenStorageEvent to navigationEvents only when the application context's
 * canShowBatteryOptimisationPrompt(false) check returns true.
 */
package backup.viewmodel

import backup.canShowBatteryOptimisationPrompt
import app.files.SingleUseEvent

suspend fun SollaNorViewModel.showBatteryOptimisationPromptIfNeeded() {
    if (applicationContext.canShowBatteryOptimisationPrompt(false)) {
        navigationEvents.value = SingleUseEvent(SollaNorViewModel.NavigationEvent.OpenStorageEvent)
    }
}
