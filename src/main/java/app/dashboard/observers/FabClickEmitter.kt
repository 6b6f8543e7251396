package app.dashboard.observers

import app.ui.state.UiState
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity

/**
 * Emits [UiState.Clicked] to the dialogEvents of the logic layer.
 */
class FabClickEmitter(val activity: HomeDashboardActivity) {
    suspend fun run() {
        // Suspends the caller, so this runs only inside a coroutine.
        activity.dashboardViewModel.dialogEvents.emit(UiState.Clicked.INSTANCE)
    }
}
