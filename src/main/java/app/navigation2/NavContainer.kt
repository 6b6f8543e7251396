package app.navigation2

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.files.SingleUseEvent
import fileexplorer.NavigationViewModel.NavEvent
import fileexplorer.ViewActions
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base of the activities that host one navigation graph of their own (opened from the dashboard
 * with [Companion.navGraphArgs]). The subclass supplies the layout, the toolbar set-up, the back
 * handling and the nav controller; this class carries out the actions and navigation requests of
 * its [viewModel].
 */
abstract class NavContainer : UploadServiceActivity() {

    abstract val viewModel: ViewActions?

    /** Installs the toolbar as the action bar, once the content view is set. */
    abstract fun openSearch()

    /** Routes the toolbar's navigation button. */
    abstract fun openHome()

    abstract fun getBackDispatcher(): OnBackPressedCallback

    abstract fun getNavController(): NavController

    /** Sets the content view (and its binding) from [layoutId]. */
    abstract fun selectTab(layoutId: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, getBackDispatcher())
        val model = viewModel ?: return
        // Both flows are collected in lifecycleScope, so collection ends with the activity.
        model.actions
            .onEach { event -> event.consume()?.let { perform(it) } }
            .launchIn(lifecycleScope)
        model.uiStates
            .onEach { event -> event.consume()?.let { navigate(it) } }
            .launchIn(lifecycleScope)
        // The extras carry the graph to show (and an optional deep-link destination); the view
        // model answers with the actions above.
        model.restoreState(intent?.extras)
    }

    private fun perform(action: ViewActions.Action) {
        when (action) {
            is ViewActions.Action.SetContentView -> selectTab(action.layoutId)
            is ViewActions.Action.SetNavGraph -> getNavController().setGraph(action.graphId)
            // Sent in this order once the content view is set: the toolbar, its navigation
            // button, then the options menu rebuilt against the toolbar now in place.
            is ViewActions.Action.Finish -> openSearch()
            is ViewActions.Action.Cancel -> openHome()
            is ViewActions.Action.Dismiss -> invalidateOptionsMenu()
            // Back at the start screen of the graph leaves the container.
            is ViewActions.Action.Reload -> finish()
        }
    }

    private fun navigate(event: NavEvent) {
        val navController = getNavController()
        when (event) {
            is NavEvent.Back -> {
                // Nothing left to pop means the container itself is closed.
                if (!navController.popBackStack()) finish()
            }
            is NavEvent.Up -> finish()
            is NavEvent.NavigateDirections -> navController.navigate(
                event.direction.actionId,
                event.direction.arguments,
                event.options
            )
            is NavEvent.NavigateResId -> navController.navigate(event.screenResId, event.inputArgs, event.navOptions)
            is NavEvent.NavigateTab -> navController.navigate(event.destinationTab.screenId, event.inputArgs)
            is NavEvent.NavigateContainer -> startActivity(
                Intent(this, this::class.java).putExtras(navGraphArgs(event.destinationGraphId))
            )
        }
    }

    companion object {
        /** Extra holding the id of the navigation graph that a container shows. */
        const val KEY_NAV_GRAPH = "key_nav_graph_for_nav_destination_container"

        /** The extras that open a container on the graph [graphId]. */
        fun navGraphArgs(graphId: Int): Bundle = bundleOf(KEY_NAV_GRAPH to graphId)
    }
}
