/*
 * Turns one-shot navigation events from the main screen into changes on the dashboard activity's
 * views: the drawer, top app bar, bottom bar or rail, nav header, navigation controller, back
 * handling and fragments. handle takes each event once, branches on its type and works directly on
 * the activity's binding, view models and navController, keeping no state of its own. Several
 * branches depend on which widget class bottomNavigation or topAppBar actually is, tested through
 * runIfImplementation or casts, so the same event can do different work depending on the inflated
 * layout.
 */
package app.dashboard.observers

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.files.SingleUseEvent
import app.files.setSafeClickListener
import app.tabs.TabsPopulator
import app.ui.mainscreen.MainScreenNavigator
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigationrail.NavigationRailView
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity
import com.openaccess.R

/**
 * Handles the display state changes
 * This is also responsible for the menu items.
 * Takes [MainScreenNavigator.NavigationEvent]'s as receiver
 */
class DisplayStateChangeHandler(private val activity: HomeDashboardActivity) {
    /**
     * Must run on the main thread, since every branch touches views.
     */
    fun handle(event: SingleUseEvent<MainScreenNavigator.NavigationEvent>) {
        // When consume() yields null, the whole when is skipped; inside run, this is the event, so
        // fields such as destinations, graphId or permission are read without qualification.
        event.consume()?.run {
            when (this) {
                is MainScreenNavigator.NavigationEvent.ShowSplash -> activity.binding.drawerLayout.open()
                is MainScreenNavigator.NavigationEvent.RefreshTabs -> activity.binding.topAppBar.runIfImplementation<Toolbar>{
                    // Only applied when topAppBar is a Toolbar; any other type leaves its
                    // navigation click untouched.
                    it.setNavigationOnClickListener(DashboardClickListener(activity, 1))
                }
                is MainScreenNavigator.NavigationEvent.Logout -> activity.binding.bottomNavigation.runIfImplementation<NavigationRailView> {
                    // Each safe call stops quietly if the rail has no header or the header lacks
                    // the icon, and then no listener is set.
                    it.headerView?.findViewById<ImageView>(R.id.nav_rail_header_icon)?.setSafeClickListener { activity.dashboardViewModel.hideLoading() }
                }
                is MainScreenNavigator.NavigationEvent.HideNavigation -> {
                    // Returning true from the listener tells NavigationView to show the tapped
                    // item as selected.
                    activity.binding.navigationView.setNavigationItemSelectedListener(
                        { item -> activity.dashboardViewModel.showMessage(item.itemId); true }
                    )
                }
                is MainScreenNavigator.NavigationEvent.ShowDashboard -> {
                    (activity.binding.bottomNavigation as NavigationBarView).setOnItemReselectedListener({ item -> activity.dashboardViewModel.selectTab(item.itemId) })
                }
                is MainScreenNavigator.NavigationEvent.AddSecondaryTabs -> {
                    // Fills the drawer menu from the event's destinations before the item
                    // background is tinted.
                    TabsPopulator.populate(activity.binding.navigationView.menu, this.destinations)
                    val brandThemer = activity.toolbarViewModel
                    // Tint the pressed state of the navigation items with the brand color
                    val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
                    // Each colors entry pairs with the states entry at the same index; the pressed
                    // state is listed first and the empty set covers every other state.
                    val colors = intArrayOf(brandThemer.brandManager.brandInfo.accentColor, Color.TRANSPARENT)
                    // With these pairs, a pressed item shows the brand accent color and every
                    // other state is transparent; nothing is tinted when the drawer has no item
                    // background drawable.
                    activity.binding.navigationView.itemBackground?.setTintList(ColorStateList(states, colors))
                }
                is MainScreenNavigator.NavigationEvent.AddPrimaryTabs -> {
                    // If bottomNavigation is not a NavigationBarView, the safe cast passes a null
                    // menu to populate.
                    TabsPopulator.populate((activity.binding.bottomNavigation as? NavigationBarView)?.menu, this.destinations)
                }
                is MainScreenNavigator.NavigationEvent.AddDataOnNavHeader -> {
                    // Writes the account and logo into the drawer's first header view; each field
                    // is skipped when its view id is absent from that header.
                    activity.binding.navigationView.getHeaderView(0).run {
                        findViewById<TextView>(R.id.account_email)?.text = account.username
                        findViewById<TextView>(R.id.account_name)?.text = account.fullName()
                        findViewById<ImageView>(R.id.product_logo_nav_bar)?.setImageDrawable(logo)
                    }
                }
                is MainScreenNavigator.NavigationEvent.NavigateUp -> {
                    // The hard cast throws ClassCastException when bottomNavigation is not a
                    // NavigationBarView, unlike the safe casts in other branches.
                    val navigationBar = activity.binding.bottomNavigation as NavigationBarView
                    val controller = activity.navController
                    // Links bar selection and controller destinations in both directions;
                    // itemSelectListener is then told of every destination change.
                    NavigationUI.setupWithNavController(navigationBar, controller)
                    activity.navController.addOnDestinationChangedListener(activity.itemSelectListener)
                }
                is MainScreenNavigator.NavigationEvent.AddNavGraphOnDashboard -> {
                    val navGraphController = activity.navController
                    // The start destination is taken from the bar's currently selected item id,
                    // only when bottomNavigation is a NavigationBarView; otherwise the inflated
                    // graph keeps its own start.
                    val graph: NavGraph = navGraphController.navInflater.inflate(this.graphId)
                    (activity.binding.bottomNavigation as? NavigationBarView).runIfImplementation<NavigationBarView>{ graph.setStartDestination(it.selectedItemId) }
                    // The start destination has to be set before this assignment, because
                    // assigning the graph navigates to its start destination.
                    activity.navController.graph = graph
                }
                is MainScreenNavigator.NavigationEvent.OpenSettings -> {
                   // The callback is tied to the activity's lifecycle and enabled from the start,
                   // so it receives back presses ahead of callbacks added earlier; each
                   // OpenSettings event adds another one.
                   activity.onBackPressedDispatcher.addCallback(activity,object : OnBackPressedCallback(true){
                        override fun handleOnBackPressed() {
                            // Throws if the container does not hold a NavHostFragment when back is
                            // pressed.
                            val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
                            // The depth of the nav host's child back stack is passed as the count,
                            // for example 2 when two entries are stacked.
                            val availableDestinations = navHostFragment.childFragmentManager.backStackEntryCount
                            // Null when bottomNavigation is not a NavigationBarView.
                            val currentSelection = (activity.binding.bottomNavigation as? NavigationBarView)?.selectedItemId
                            activity.dashboardViewModel.setTabBadge(currentSelection, availableDestinations)
                        }
                    })
                }
                is MainScreenNavigator.NavigationEvent.ClearBackStack -> {
                    // Both blocks see the same bottomNavigation value because runIfImplementation
                    // returns it; a view matching neither type changes nothing.
                    activity.binding.bottomNavigation.runIfImplementation <BottomNavigationView>{
                        activity.setSupportActionBar(activity.binding.topAppBar)
                        // On a bottom bar, the toolbar becomes the action bar with an up arrow.
                        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    }.runIfImplementation <NavigationRailView>{
                        // Clear the toolbar navigation icon
                        activity.binding.topAppBar.runIfImplementation<Toolbar> { it.navigationIcon = null }

                        activity.setSupportActionBar(activity.binding.topAppBar)

                        // Update the appbar
                        activity.supportActionBar?.setHomeButtonEnabled(false)
                        // Rebuilds the options menu for the changed action bar.
                        activity.invalidateOptionsMenu()
                    }
                }
                is MainScreenNavigator.NavigationEvent.RequestPostNotificationPermission ->{
                    val permissionFragment = PermissionFragment.newInstance(tag = PermissionFragment.TAG, permission = this.permission)
                    activity.supportFragmentManager.commit{
                        // Container id 0 adds the fragment without placing it in any view.
                        add(0,permissionFragment)
                    }
                }
                else -> {}
            }
        }
    }
}

/**
 * Runs [block] with this value when it is a [T], and returns the value unchanged either way, so
 * calls for several implementations can be chained.
 */
private inline fun <reified T> Any?.runIfImplementation(block: (T) -> Unit): Any? {
    // Reified T allows the runtime is check; block is inlined at each call site.
    if (this is T) block(this)
    // Returned as Any?, so the next runIfImplementation can be chained on the result.
    return this
}
