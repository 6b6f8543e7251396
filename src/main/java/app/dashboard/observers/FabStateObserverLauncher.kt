/*
 * Keeps the floating action button in step with UI states from the dashboard view model's
 * dialogEvents, showing it, hiding it or wiring its click depending on each state.
 */
package app.dashboard.observers

import android.view.View
import app.ui.state.UiState
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity

class FabStateObserverLauncher(private val activity: HomeDashboardActivity) {

    suspend fun run() {
        // collect suspends for as long as the flow keeps emitting, so run holds its caller's
        // coroutine.
        activity.dashboardViewModel.dialogEvents.collect {
            when (it) {
                is UiState.Idle -> {
                    // Idle and Loading both call applyTransition before changing visibility, Idle
                    // to GONE and Loading to VISIBLE.
                    activity.service.applyTransition(activity.binding.container, activity.binding.fab.id)
                    activity.binding.fab.visibility = View.GONE
                }
                is UiState.Loading -> {
                    activity.service.applyTransition(activity.binding.container, activity.binding.fab.id)
                    activity.binding.fab.visibility = View.VISIBLE
                }
                is UiState.Done -> activity.binding.fab.show(null)
                is UiState.Hidden -> activity.binding.fab.hide(null)
                is UiState.Empty -> activity.binding.fab.setOnClickListener(DashboardClickListener(activity, 0))
            }
        }
    }
}
