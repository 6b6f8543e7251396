package com.calrizo.dashboard.ui.activity;

import com.calrizo.SignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.openaccess.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The dashboard after sign-in: its primary tabs and drawer items follow the account's
 * white-label features, and it shows the dashboard graph.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardActivityTest {

    private stubserver.CloudServer server;

    /** A fresh stand-in per test, on free ports, the JVM's proxy following it. */
    @Before
    public void server() throws Exception {
        for (String port : new String[] {"proxyPort", "tlsPort", "httpPort"}) System.setProperty("stubserver." + port, "0");
        server = stubserver.CloudServer.start(new java.io.File("stubs/stubserver/seed.json"));
        for (String scheme : new String[] {"http", "https"}) System.setProperty(scheme + ".proxyPort", String.valueOf(server.proxyPort));
    }

    @After
    public void stop() {
        server.stop();
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    static HomeDashboardActivity open(Intent intent) throws Exception {
        ActivityController<HomeDashboardActivity> controller =
                Robolectric.buildActivity(HomeDashboardActivity.class, intent).setup();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return controller.get();
    }

    @Test
    public void dashboardShowsTabsAndDrawerThatTheFeaturesAllow() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        HomeDashboardActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), HomeDashboardActivity.class));

        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).getMenu();
        assertNotNull(tabs.findItem(R.id.briefcase_explorer));
        assertNotNull(tabs.findItem(R.id.devices_explorer));
        Menu drawer = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        // alice's brand has team folders switched off; sharing, music and backup on.
        assertNull(drawer.findItem(R.id.team_folders_explorer));
        assertNotNull(drawer.findItem(R.id.sharing_explorer));
        assertNotNull(drawer.findItem(R.id.music_explorer));
        assertNotNull(drawer.findItem(R.id.mobile_backup_setup_screen));
        assertNotNull(drawer.findItem(R.id.change_app_language));
        assertNotNull(drawer.findItem(R.id.app_logout));

        NavController nav = activity.getNavController();
        assertEquals(R.id.nav_graph_dashboard, nav.getGraph().getId());
    }
}
