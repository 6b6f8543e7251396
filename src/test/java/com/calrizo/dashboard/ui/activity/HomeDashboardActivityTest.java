/*
 * Exercises the dashboard activity and the navigation destination container under Robolectric,
 * against a stub cloud server that each test starts on free ports, with the JVM's proxy port
 * properties pointed at it. Other test classes share the static helpers. open registers the upload
 * service binding and the Play-services version meta-data before building the activity, because
 * the build runs create through resume, and then settles the main looper. Each test signs an
 * account in first, then opens the activity and checks menus, the navigation back stack, started
 * intents, stored locales or requested permissions. Tests that drive screens through recreation
 * also collect uncaught throwables.
 */
package com.calrizo.dashboard.ui.activity;

import com.calrizo.SignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.locale.Language;
import com.calrizo.backup.UncaughtKt;
import com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreen;
import com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest;
import com.calrizo.devices.ui.screens.DevicesScreen;
import com.calrizo.devices.ui.screens.DevicesScreenTest;
import com.calrizo.filetransfer.service.CalrizoFileUploadService;
import com.calrizo.language.ui.ChangeLanguageDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard after sign-in: its primary tabs and drawer items follow the account's
 * white-label features, and it shows the dashboard graph.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardActivityTest {

    /**
     * Started before each test and stopped after it.
     */
    private stubserver.CloudServer server;

    /** A fresh stand-in per test, on free ports, the JVM's proxy following it. */
    @Before
    public void server() throws Exception {
        // Setting all three server ports to 0 lets the system assign free ones, so the servers of
        // successive tests do not collide over a fixed port.
        for (String port : new String[] {"proxyPort", "tlsPort", "httpPort"}) System.setProperty("stubserver." + port, "0");
        server = stubserver.CloudServer.start(new java.io.File("stubs/stubserver/seed.json"));
        // The proxy port properties take the port the server actually bound, read back after
        // start.
        for (String scheme : new String[] {"http", "https"}) System.setProperty(scheme + ".proxyPort", String.valueOf(server.proxyPort));
    }

    @After
    public void stop() {
        server.stop();
        // Stopping Koin leaves the next test's application free to start it again.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /** Android hands bindService's connection the service's name; Robolectric does once told it. */
    static void uploadServiceBindable() {
        Application app = RuntimeEnvironment.getApplication();
        // The binding is keyed by an explicit intent for the upload service, so its connection
        // receives that service's component name with a plain Binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, CalrizoFileUploadService.class),
                new ComponentName(app, CalrizoFileUploadService.class), new Binder());
    }

    /**
     * Forty rounds of idling the main looper, with a 50 ms sleep between them (about two seconds),
     * give background work time to post results that the next idle runs. It is a fixed wait, not a
     * condition.
     */
    static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /**
     * The manifest's Play-services version entry, which the Cast button's availability check reads
     * (Play services themselves are absent here, so no Cast button is added).
     */
    static void playServicesVersionDeclared() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's internal mutable package info is edited so that later reads of the
        // application's meta-data see the entry.
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // A package without meta-data has a null bundle, so the bundle is created before the put.
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putInt("com.google.android.gms.version",
                com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }

    /**
     * Building with setup drives create, start, resume and visible, so the binding and meta-data
     * must be in place first. The controller is dropped, so the activity is never paused or
     * destroyed here.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        uploadServiceBindable();
        playServicesVersionDeclared();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    public static HomeDashboardActivity open(Intent intent) throws Exception {
        return open(HomeDashboardActivity.class, intent);
    }

    /**
     * An explicit intent with no extras, so the dashboard opens without a deep-link destination.
     */
    static Intent dashboard() {
        return new Intent(RuntimeEnvironment.getApplication(), HomeDashboardActivity.class);
    }

    @Test
    public void dashboardShowsTabsAndDrawerThatTheFeaturesAllow() throws Exception {
        // The sign-in comes before opening, since the dashboard builds its tabs from the signed-in
        // account's features.
        SignedIn.as("alice@example.com", "alice-pass");
        HomeDashboardActivity activity = open(dashboard());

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

        // Each bottom tab opens the start screen of its own graph (a landing tab that goes on to
        // its root screen stays below it).
        assertNotNull(nav.getBackStackEntry(R.id.briefcase_explorer_screen_tab));
        // The add button opens the add menu of the briefcase folder shown.
        activity.binding.fab.performClick();
        settle();
        // The shown explorer is the host's primary navigation fragment, and the add menu is looked
        // up by its tag among that fragment's children.
        Fragment explorer = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container)).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(explorer.getChildFragmentManager().findFragmentByTag("MenuBottomSheet") instanceof app.ui.dialog.MenuBottomSheet);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.devices_explorer);
        settle();
        // Selecting the devices tab programmatically acts as a tap would. The selection must
        // stick, and the devices tab's start screen must be on the back stack.
        assertEquals(R.id.devices_explorer, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).getSelectedItemId());
        assertNotNull(nav.getBackStackEntry(R.id.devices_explorer_screen_tab));

        // A drawer tab opens its graph in a NavDestinationContainer.
        drawer.performIdentifierAction(R.id.sharing_explorer, 0);
        settle();
        // The drawer item leaves the dashboard in place and starts another activity, read here as
        // the next started intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavDestinationContainer.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing graph extra fail the comparison.
        assertEquals(R.navigation.nav_graph_sharing, started.getIntExtra("key_nav_graph_for_nav_destination_container", -1));
    }

    /**
     * Returns the screen on top of the dashboard's navigation host.
     */
    static Fragment shown(HomeDashboardActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The briefcase tab lists its root, as the dashboard shows it. */
    static void listsBriefcaseRoot(HomeDashboardActivity activity) {
        List<String> names = BriefcaseExplorerScreenTest.names((BriefcaseExplorerScreen) shown(activity));
        // The list itself is the failure message, so a mismatch shows the names actually listed.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Documents", "Photos", "Music")));
    }

    /**
     * Each tab's screen is made anew on its return while its view model is kept (the tab's back
     * stack holds it): each lists its rows every time, and nothing is thrown.
     */
    @Test
    public void switchingTabsListsEachTabsRowsEveryTime() throws Exception {
        List<Throwable> uncaught = new ArrayList<>();
        // Throwables handed to the collector are gathered in this list, which must still print as
        // empty at the end.
        UncaughtKt.collectUncaught(uncaught);
        SignedIn.as("alice@example.com", "alice-pass");
        HomeDashboardActivity activity = open(dashboard());
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation_view);
        listsBriefcaseRoot(activity);
        // Two round trips, so each tab is left and re-entered more than once with its view model
        // kept.
        for (int i = 0; i < 2; i++) {
            tabs.setSelectedItemId(R.id.devices_explorer);
            settle();
            assertEquals(Arrays.asList("Pixel 7", "|", "Old Laptop"), DevicesScreenTest.rows((DevicesScreen) shown(activity)));
            tabs.setSelectedItemId(R.id.briefcase_explorer);
            settle();
            listsBriefcaseRoot(activity);
        }
        assertEquals("[]", uncaught.toString());
    }

    @Test
    public void deepLinkExtraSelectsItsTab() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        uploadServiceBindable();
        playServicesVersionDeclared();
        // Only create runs here, so the destination listener below is attached before start and
        // resume navigate to the deep-linked tab.
        ActivityController<HomeDashboardActivity> controller = Robolectric.buildActivity(HomeDashboardActivity.class, dashboard()
                .putExtra("key_destination_while_navigating_from_deep_link", R.id.devices_explorer)).create();
        HomeDashboardActivity activity = controller.get();
        StringBuilder seen = new StringBuilder();
        // Each destination's resource entry name is appended, giving the failure message the path
        // that navigation took.
        activity.getNavController().addOnDestinationChangedListener((c, d, a) -> seen.append(activity.getResources().getResourceEntryName(d.getId())).append(' '));
        controller.start().resume().visible();
        settle();

        assertEquals("went " + seen,
                R.id.devices_explorer, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).getSelectedItemId());
        assertNotNull(activity.getNavController().getBackStackEntry(R.id.devices_explorer_screen_tab));
    }

    @Test
    public void containerOpenedFromNotificationShowsTheGraphItCarries() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        // The container is opened with a graph extra, as a notification's intent carries it, after
        // the same binding and meta-data preparation as the dashboard.
        NavDestinationContainer container = open(NavDestinationContainer.class,
                new Intent(RuntimeEnvironment.getApplication(), NavDestinationContainer.class)
                        .putExtra("key_nav_graph_for_nav_destination_container", R.navigation.nav_graph_sharing));

        NavHostFragment host = (NavHostFragment) container.getSupportFragmentManager().findFragmentById(R.id.nav_destination_host_container);
        // The host null check short-circuits before the back stack is read. The message prints the
        // host, action bar and back stack for diagnosis.
        assertTrue("host " + host + " bar " + container.getSupportActionBar() + " " + (host == null ? "" : host.getNavController().getCurrentBackStack().getValue()),
                host != null && host.getNavController().getCurrentBackStack().getValue().size() > 0);
        assertEquals(R.id.nav_graph_sharing, container.getNavController().getGraph().getId());
        assertEquals(R.id.sharing_explorer_screen, container.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void languageChosenInTheDrawerIsStoredAndTheDashboardRecreated() throws Exception {
        List<Throwable> uncaught = new ArrayList<>();
        UncaughtKt.collectUncaught(uncaught);
        SignedIn.as("alice@example.com", "alice-pass");
        // The callbacks are registered before the dashboard opens, so every created activity is
        // recorded in order. After the language change, the last entry is the recreated dashboard.
        List<Activity> created = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        HomeDashboardActivity activity = open(dashboard());

        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.change_app_language, 0);
        settle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        ChangeLanguageDialog dialog = null;
        // The language dialog is sought among the host's child fragments. If several match, the
        // last one wins; if none match, it stays null for the assertion below.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof ChangeLanguageDialog) dialog = (ChangeLanguageDialog) f;
        }
        assertNotNull("the drawer item opens the language dialog; now at "
                + activity.getResources().getResourceName(activity.getNavController().getCurrentDestination().getId())
                + " " + host.getChildFragmentManager().getFragments(), dialog);
        // Choosing Dutch and then pressing the positive button stores the choice.
        dialog.setLanguages(Language.Nederlands);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        // The first stored application locale must be Dutch, and the original dashboard's intent
        // must carry the language-changed flag.
        LocaleManager locales = RuntimeEnvironment.getApplication().getSystemService(LocaleManager.class);
        assertEquals("nl", locales.getApplicationLocales().get(0).getLanguage());
        assertTrue(activity.getIntent().getBooleanExtra("has_app_language_changed", false));
        HomeDashboardActivity recreated = (HomeDashboardActivity) created.get(created.size() - 1);
        // Identity comparison: the last created activity must be a new instance, not the one
        // opened above.
        assertTrue("the dashboard is recreated", recreated != activity);
        // The recreated dashboard reads the banner extra and loads its tabs afresh.
        settle();
        // The message records the lifecycle state, created count and tab count. This tells a
        // recreated dashboard that never reached its tabs apart from one that lacks the briefcase
        // tab.
        assertNotNull("recreated " + recreated.getLifecycle().getCurrentState() + " " + created.size() + " "
                + ((BottomNavigationView) recreated.findViewById(R.id.bottom_navigation_view)).getMenu().size(),
                ((BottomNavigationView) recreated.findViewById(R.id.bottom_navigation_view)).getMenu().findItem(R.id.briefcase_explorer));
        // Its briefcase screen, made anew with the view model kept, lists its rows.
        listsBriefcaseRoot(recreated);
        assertEquals("[]", uncaught.toString());

        // The system hands the stored app locale to the activities it starts; Robolectric's
        // LocaleManager only stores it, so the dashboard is started with it as qualifier.
        RuntimeEnvironment.setQualifiers(locales.getApplicationLocales().get(0).toLanguageTag());
        // A second dashboard opened under the Dutch qualifier must show translated tab and drawer
        // titles and still list the briefcase root.
        HomeDashboardActivity dutch = open(dashboard());
        assertEquals("Apparaten", ((BottomNavigationView) dutch.findViewById(R.id.bottom_navigation_view))
                .getMenu().findItem(R.id.devices_explorer).getTitle().toString());
        Menu drawer = ((NavigationView) dutch.findViewById(R.id.navigation_view)).getMenu();
        assertEquals("Delen", drawer.findItem(R.id.sharing_explorer).getTitle().toString());
        assertEquals("Taal wijzigen", drawer.findItem(R.id.change_app_language).getTitle().toString());
        listsBriefcaseRoot(dutch);
    }

    @Test
    public void accountWhoseFeaturesTurnTabsOffDoesNotShowThem() throws Exception {
        // bob's brand has backup, music and team folders switched off; briefcase and sharing on.
        SignedIn.as("bob@example.com", "bob-pass", "123456");
        HomeDashboardActivity activity = open(dashboard());

        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).getMenu();
        assertNotNull(tabs.findItem(R.id.briefcase_explorer));
        assertNotNull(tabs.findItem(R.id.devices_explorer));
        // Drawer items for switched-off features are absent from the menu, not merely hidden, so
        // findItem returns null.
        Menu drawer = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        assertNull(drawer.findItem(R.id.music_explorer));
        assertNull(drawer.findItem(R.id.mobile_backup_setup_screen));
        assertNull(drawer.findItem(R.id.team_folders_explorer));
        assertNotNull(drawer.findItem(R.id.sharing_explorer));
    }

    @Test
    public void dashboardAsksForNotificationsOnlyWhileNotGranted() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        // With the permission not yet granted, opening the dashboard records a request whose first
        // permission is POST_NOTIFICATIONS.
        HomeDashboardActivity asking = open(dashboard());
        assertNotNull("POST_NOTIFICATIONS requested", shadowOf(asking).getLastRequestedPermission());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);

        // After the grant, a fresh dashboard must record no request at all, so the request is made
        // only while the permission is missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        HomeDashboardActivity granted = open(dashboard());
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
