/*
 * Sets the dashboard layout through data binding and wires the add button. It then subscribes one
 * observer object to each view-model flow, collected in lifecycleScope so every subscription ends
 * when the activity is destroyed. Cast setup is handed to delayOnLifecycle, and the launch intent
 * is passed on to showBanner. The options menu reads binding, so it depends on onCreate having
 * assigned it first.
 */
package com.calrizo.dashboard.ui.activity

import android.os.Bundle
import android.view.Menu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.HomeDashboardBinding
import app.branding.BrandThemer
import app.cast.CastManager
import com.openaccess.R
import app.dashboard2.HomeDashboardViewModel
import app.files.delayOnLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.mainscreen.MainScreenNavigator
import app.navigation2.UploadServiceActivity
import app.branding.BrandStateProvider.BrandState
import app.dashboard.observers.BrandingStateObserver
import app.dashboard.observers.DashboardClickListener
import app.dashboard.observers.DashboardNavigationObserver
import app.dashboard.observers.DisplayStateChangeHandler
import app.dashboard.observers.FabStateObserverLauncher
import app.dashboard.observers.NavDestinationListener
import app.dashboard.observers.NavigationStateObserver
import app.dashboard.observers.UserAlertsObserver
import app.files.SingleUseEvent
import fileexplorer.BaseView.UiMessage
import fileexplorer.NavigationViewModel.NavEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.transition.TransitionHelper

class HomeDashboardActivity : UploadServiceActivity() {

    /**
     * Assigned in onCreate; onCreateOptionsMenu reads it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeDashboardBinding

    /**
     * Koin's viewModel delegate creates a HomeDashboardViewModel retained across configuration
     * changes, but callers see only the MainScreenNavigator type.
     */
    val dashboardViewModel: MainScreenNavigator by viewModel<HomeDashboardViewModel>()

    /**
     * Lazy because the nav host fragment exists only after setContentView inflates the layout; the
     * cast throws if the container is missing or holds another fragment type.
     */
    val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
                as NavHostFragment).navController
    }

    val service: TransitionHelper by inject()

    val toolbarViewModel: BrandThemer by inject()

    /** Reports each destination change of the dashboard's nav host to the view model. */
    val itemSelectListener = NavDestinationListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_dashboard)
        // The add button's clicks go out as the dashboard's Clicked state; the explorer shown opens its add menu.
        binding.fab.setOnClickListener(DashboardClickListener(this, 0))

        // One handler instance receives every navigation request in emission order.
        val displayStateChangeHandler = DisplayStateChangeHandler(this)
        dashboardViewModel.navigationRequests
            .onEach { displayStateChangeHandler.handle(it) }
            .launchIn(lifecycleScope)
        // Each observer object is passed directly as the onEach action, cast to a suspend function
        // over its SingleUseEvent type.
        dashboardViewModel.uiStates
            .onEach(NavigationStateObserver(this, null) as suspend (SingleUseEvent<NavEvent>) -> Unit)
            .launchIn(lifecycleScope)
        dashboardViewModel.navigationCommands
            .onEach(DashboardNavigationObserver(this, null) as suspend (SingleUseEvent<MainScreenNavigator.NavigationCommand>) -> Unit)
            .launchIn(lifecycleScope)
        // The block waits until the lifecycle reaches STARTED and is suspended again whenever the
        // activity drops below it.
        lifecycleScope.launchWhenStarted {
            FabStateObserverLauncher(this@HomeDashboardActivity).run()
        }
        dashboardViewModel.stateFlow()
            .onEach(BrandingStateObserver(this, null) as suspend (SingleUseEvent<BrandState>) -> Unit)
            .launchIn(lifecycleScope)
        dashboardViewModel.dialogFlow
            .onEach(UserAlertsObserver(this, null) as suspend (SingleUseEvent<UiMessage>) -> Unit)
            .launchIn(lifecycleScope)

        delayOnLifecycle {
            CastManager.getInstance(this)
        }

        // The comparison with true turns a null intent into false, and a missing extra falls back
        // to the default of false.
        dashboardViewModel.showBanner(
            intent?.getBooleanExtra("has_app_language_changed", false) == true,
            intent?.extras
        )
    }

    /**
     * Initialize the contents of the Activity's standard options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_home_dashboard, menu)

        // Unlike in NavDestinationContainer, the media route item is added through
        // delayOnLifecycle rather than immediately.
        delayOnLifecycle {
            CastManager.addMediaRouteMenuItem(this, menu)
        }

        toolbarViewModel.tintMenuIcons(binding.topAppBar)
        // Returning true makes the inflated menu visible.
        return true
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
