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
import observers.handleBrandingChange
import observers.handleDestinationState
import observers.handleNavigationCommand
import observers.handleNavigationRequest
import observers.handleNotification
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.transition.TransitionHelper

class HomeDashboardActivity : UploadServiceActivity() {

    lateinit var binding: HomeDashboardBinding

    val dashboardViewModel: MainScreenNavigator by viewModel<HomeDashboardViewModel>()

    /**
     * Resolved lazily because the NavHostFragment exists only after setContentView; reading it
     * earlier would fail the cast on a null fragment.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
                as NavHostFragment).navController
    }

    @Suppress("unused")
    private val service: TransitionHelper by inject()

    private val toolbarViewModel: BrandThemer by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before onCreateOptionsMenu reads binding.topAppBar to tint the
        // menu icons.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_dashboard)

        // Each flow is collected in lifecycleScope, so collection stops when the activity is
        // destroyed and restarts with a new collector after recreation.
        dashboardViewModel.navigationRequests
            .onEach { handleNavigationRequest(it, navController) }
            .launchIn(lifecycleScope)
        dashboardViewModel.dashboardDestinationState
            .onEach { handleDestinationState(it) }
            .launchIn(lifecycleScope)
        dashboardViewModel.navigationCommands
            .onEach { handleNavigationCommand(it, navController) }
            .launchIn(lifecycleScope)
        // Runs only while the activity is at least started, so FAB state is not observed while the
        // activity is in the background.
        lifecycleScope.launchWhenStarted {
            dashboardViewModel.observeFabState(this@HomeDashboardActivity)
        }
        dashboardViewModel.brandingChanges
            .onEach { handleBrandingChange(it, toolbarViewModel) }
            .launchIn(lifecycleScope)
        dashboardViewModel.notifications
            .onEach { handleNotification(it) }
            .launchIn(lifecycleScope)

        // Cast setup is deferred through the lifecycle rather than done inline during onCreate.
        delayOnLifecycle {
            CastManager.getInstance(this)
        }

        // A missing intent or extra counts as false, so the banner sees no language change.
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
