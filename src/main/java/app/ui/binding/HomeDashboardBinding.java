package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Base binding for the home dashboard layout (activity_home_dashboard): drawer, app bar, the
 * primary navigation bar (bottom bar or rail, so typed as a plain View), the menu FAB and the
 * drawer's navigation view.
 */
public abstract class HomeDashboardBinding extends ViewDataBinding {

    public final View bottomNavigation;

    public final CoordinatorLayout container;

    public final DrawerLayout drawerLayout;

    public final FloatingActionButton fab;

    public final NavigationView navigationView;

    public final MaterialToolbar topAppBar;

    public final AppBarLayout topAppBarLayout;

    public HomeDashboardBinding(Object obj, View view, View bottomNavigation, CoordinatorLayout container, DrawerLayout drawerLayout, FloatingActionButton fab, NavigationView navigationView, MaterialToolbar topAppBar, AppBarLayout topAppBarLayout) {
        // The 0 means no observable fields are observed.
        super(obj, view, 0);
        this.bottomNavigation = bottomNavigation;
        this.container = container;
        this.drawerLayout = drawerLayout;
        this.fab = fab;
        this.navigationView = navigationView;
        this.topAppBar = topAppBar;
        this.topAppBarLayout = topAppBarLayout;
    }
}
