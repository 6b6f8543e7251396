/*
 * Hosts one navigable destination in its own nav host and exposes the host's controller, back
 * callback and view model to the base container. selectTab sets the layout and assigns binding, so
 * it must run before openSearch, openHome or onCreateOptionsMenu, which all read binding. A back
 * press does not pop the stack here; it reports the child back-stack size and current destination
 * id to the view model.
 */
package com.calrizo.dashboard.ui.activity

import android.view.Menu
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.ToolbarBinding
import app.branding.BrandThemer
import app.cast.CastManager
import com.openaccess.R
import app.dashboard2.NavDestinationContainerViewModel
import fileexplorer.ViewActions
import app.navigation2.NavContainer
import org.koin.android.ext.android.inject

/**
 * A navigation container for a single navigable destination view.
 */
class NavDestinationContainer : NavContainer() {

    lateinit var binding: ToolbarBinding

    /**
     * Resolved on first access, which must come after a layout holding
     * nav_destination_host_container is set.
     */
    private val navHostFragment: NavHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_destination_host_container) as NavHostFragment
    }

    private val destinationNavController: NavController by lazy {
        navHostFragment.navController
    }

    private val toolbarViewModel : BrandThemer by inject()

    private val navigatorViewModel: ViewActions by inject<NavDestinationContainerViewModel>()

    /**
     * The nullable override always returns the injected, non-null instance.
     */
    override val viewModel: ViewActions?
        get() = navigatorViewModel

    /**
     * Enabled from construction, so it takes back presses as soon as it is registered.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackNavigation()
        }
    }

    override fun openSearch() {
        setSupportActionBar(binding.topAppBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbarViewModel.tintToolbar(
            binding.topAppBar,
            toolbarViewModel.brandManager.brandInfo.accentColor
        )
    }

    /**
     * For example, two child back-stack entries on destination D send (2, D's id). The !! throws
     * if the controller has no current destination yet.
     */
    fun handleBackNavigation() {
        navigatorViewModel.setContentViewSize(
            navHostFragment.childFragmentManager.backStackEntryCount,
            destinationNavController.currentDestination!!.id
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_home_dashboard, menu)
        // The media route item is added immediately, without deferral.
        CastManager.addMediaRouteMenuItem(this, menu)
        toolbarViewModel.tintMenuIcons(binding.topAppBar)
        return true
    }

    override fun openHome() {
        // The navigation icon routes through onBackPressed, so it follows the same dispatcher path
        // as the system back button.
        binding.topAppBar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun getBackDispatcher(): OnBackPressedCallback {
        return backPressCallback
    }

    override fun getNavController(): NavController {
        return destinationNavController
    }

    override fun selectTab(layoutId: Int) {
        // Each call replaces the whole content view and rebinds binding.
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
