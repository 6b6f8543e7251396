/*
 * Runs on each NavController destination change to expand the top app bar and pass the bottom
 * bar's current selection to the dashboard view model. It requires the activity's binding to be
 * set and throws otherwise.
 */
package app.dashboard.observers;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationBarView;
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity;

import app.ui.binding.HomeDashboardBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ui.mainscreen.MainScreenNavigator;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {

    public final HomeDashboardActivity activity;

    public NavDestinationListener(HomeDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        HomeDashboardActivity activity = this.activity;
        HomeDashboardBinding homeDashboardBinding = activity.binding;
        // Stays null and is passed on when the bottom view is not a NavigationBarView, so
        // setBadgeCount may receive null.
        Integer noSelection = null;
        if (homeDashboardBinding != null) {
            // Both flags are true, so every change of destination resets the toolbar to the
            // same state whatever the new destination is.
            homeDashboardBinding.topAppBarLayout.setExpanded(true, true);
            MainScreenNavigator dashboardViewModel = activity.getDashboardViewModel();
            HomeDashboardBinding homeDashboardBinding2 = activity.binding;
            if (homeDashboardBinding2 != null) {
                View bottomNavigation = homeDashboardBinding2.bottomNavigation;
                NavigationBarView bottomNavigationView = bottomNavigation instanceof NavigationBarView ? (NavigationBarView) bottomNavigation : null;
                // The id passed is the bar's selected item id, read at this moment from the bar,
                // not taken from the destination argument.
                dashboardViewModel.setBadgeCount(bottomNavigationView != null ? Integer.valueOf(bottomNavigationView.getSelectedItemId()) : noSelection);
                return;
            }
            // Throws UninitializedPropertyAccessException naming binding, so the throw null after
            // it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
