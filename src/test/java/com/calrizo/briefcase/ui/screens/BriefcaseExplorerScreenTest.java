/*
 * Robolectric tests of browsing in the briefcase explorer, plus the static helpers that
 * AddToPlaylistTest and ExplorerJobsTest import. Before each test a CloudServer is started from
 * the seed file, and the JVM's http and https proxy ports are set to the proxy port the server
 * reports; after each test the server and Koin are stopped. openGraph hosts a nav graph in
 * NavDestinationContainer, and openDashboard starts HomeDashboardActivity. shownScreen returns
 * whichever explorer fragment is the primary navigation fragment. names, file and row read the
 * adapter's current list. settle and tapRow move the main looper forward so posted work and tap
 * throttling resolve. Each test signs in before opening an activity.
 */
package com.calrizo.briefcase.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.explorer.items.ExplorerItem;
import app.navigation2.NavContainer;
import com.calrizo.SignedIn;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity;
import com.calrizo.dashboard.ui.activity.NavDestinationContainer;
import com.calrizo.filetransfer.service.CalrizoFileUploadService;
import com.openaccess.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.CloudServer;

/** The briefcase explorer, hosted on the briefcase graph as the dashboard's tab opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BriefcaseExplorerScreenTest {

    private CloudServer server;

    @Before
    public void server() throws Exception {
        // The three stubserver port properties are set to 0 before start, and the real port is
        // read from the started server afterwards instead of from the properties.
        for (String port : new String[] {"proxyPort", "tlsPort", "httpPort"}) System.setProperty("stubserver." + port, "0");
        server = CloudServer.start(new File("stubs/stubserver/seed.json"));
        // Sets the JVM's http.proxyPort and https.proxyPort to the server's proxy port.
        for (String scheme : new String[] {"http", "https"}) System.setProperty(scheme + ".proxyPort", String.valueOf(server.proxyPort));
    }

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Runs 40 rounds of draining the main looper with a 50 ms sleep between them, about 2 s of
     * wall time. This gives work on other threads time to post its results back to the main
     * thread.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Opens the briefcase graph in the app's destination container, as the dashboard opens a tab's graph. */
    public static NavDestinationContainer openGraph(int graphId) throws Exception {
        // The upload service binds without running here; its connection gets a plain binder.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.calrizo.filetransfer.service.CalrizoFileUploadService.class), new android.os.Binder());
        // The graph id reaches the container as the navGraphArgs extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavDestinationContainer.class)
                .putExtras(NavContainer.Companion.navGraphArgs(graphId));
        // setup() runs the activity through create, start and resume before it is returned.
        NavDestinationContainer activity = Robolectric.buildActivity(NavDestinationContainer.class, intent).setup().get();
        settle();
        return activity;
    }

    public static BriefcaseExplorerScreen shownScreen(NavDestinationContainer activity) {
        // The primary navigation fragment of the NavHostFragment is the destination being shown.
        // The cast throws ClassCastException if that destination is not an explorer screen.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_destination_host_container);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return (BriefcaseExplorerScreen) shown;
    }

    public static List<String> names(BriefcaseExplorerScreen screen) {
        List<String> names = new ArrayList<>();
        for (ExplorerItem item : screen.getFileListAdapter().getAdapter().getCurrentList()) {
            // Only FileItem entries are collected, so header or other item kinds in the list are
            // skipped.
            if (item instanceof ExplorerItem.FileItem) names.add(((ExplorerItem.FileItem) item).file.getName());
        }
        return names;
    }

    public static FileEntity file(BriefcaseExplorerScreen screen, String name) {
        for (ExplorerItem item : screen.getFileListAdapter().getAdapter().getCurrentList()) {
            if (item instanceof ExplorerItem.FileItem && name.equals(((ExplorerItem.FileItem) item).file.getName())) {
                return ((ExplorerItem.FileItem) item).file;
            }
        }
        // Fails with the listed names in the message when no file row has that exact name.
        throw new AssertionError(name + " not listed in " + names(screen));
    }

    /** The dashboard as sign-in leaves it: its briefcase tab shows the explorer on the briefcase root. */
    static HomeDashboardActivity openDashboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Unlike openGraph, this registers the binder against an explicit Intent for
        // CalrizoFileUploadService.
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, CalrizoFileUploadService.class),
                new ComponentName(app, CalrizoFileUploadService.class), new Binder());
        HomeDashboardActivity activity = Robolectric.buildActivity(HomeDashboardActivity.class, new Intent(app, HomeDashboardActivity.class)).setup().get();
        settle();
        return activity;
    }

    static BriefcaseExplorerScreen shownScreen(HomeDashboardActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Unlike the NavDestinationContainer overload, this returns null when the shown
        // destination is not an explorer screen, so callers can poll until it appears.
        return shown instanceof BriefcaseExplorerScreen ? (BriefcaseExplorerScreen) shown : null;
    }

    /** The named file's row as the list shows it. */
    static View row(BriefcaseExplorerScreen screen, String name) {
        RecyclerView list = screen.getBinding().recyclerView;
        // indexOfFile gives the adapter position. findViewHolderForAdapterPosition returns null
        // for a row that is not laid out, and the chained itemView then throws.
        return list.findViewHolderForAdapterPosition(screen.getFileListAdapter().getAdapter().indexOfFile(file(screen, name))).itemView;
    }

    /** Taps the named file's row (a row takes a tap a second after the last one; the test clock starts near zero). */
    public static void tapRow(BriefcaseExplorerScreen screen, String name) {
        // Advancing the main looper clock by one second before the click keeps the row from
        // dropping it as too soon after the previous tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(screen, name).findViewById(R.id.parentLayout).performClick();
    }

    /** Browse: the tab opens the explorer on the briefcase root, a folder opens on the same screen, back returns to the root. */
    @Test
    public void browsesRootSubFolderAndBack() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        NavDestinationContainer activity = openGraph(R.navigation.nav_graph_briefcase);
        BriefcaseExplorerScreen root = shownScreen(activity);
        assertTrue(names(root).toString(), names(root).containsAll(java.util.Arrays.asList("Documents", "Photos", "Music")));

        root.getViewModel().openFileViewer(file(root, "Documents"));
        settle();
        BriefcaseExplorerScreen documents = shownScreen(activity);
        assertEquals(R.id.briefcase_explorer_screen, activity.getNavController().getCurrentDestination().getId());
        // Opening a folder must put a new screen instance on the same destination id, not reuse
        // the root's fragment.
        assertTrue(documents != root);
        assertTrue(names(documents).toString(), names(documents).containsAll(java.util.Arrays.asList("Report.txt", "Notes.txt")));

        // Restored after the process was ended, the folder's screen lists the folder again.
        android.os.Bundle saved = new android.os.Bundle();
        // The state is saved, then a new activity is built from the same intent with that bundle,
        // which is how a restore after the process ends is simulated.
        new android.app.Instrumentation().callActivityOnSaveInstanceState(activity, saved);
        activity = Robolectric.buildActivity(NavDestinationContainer.class, activity.getIntent()).setup(saved).get();
        settle();
        assertTrue(names(shownScreen(activity)).toString(), names(shownScreen(activity)).containsAll(java.util.Arrays.asList("Report.txt", "Notes.txt")));

        // The back press goes through the dispatcher, so the navigation callbacks registered there
        // handle it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertTrue(names(shownScreen(activity)).toString(), names(shownScreen(activity)).contains("Documents"));
    }

    /** The add button shows on the briefcase root after sign-in and in a folder opened from it, and stays shown. */
    @Test
    public void addButtonShowsOnRootAndInOpenedFolder() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        HomeDashboardActivity activity = openDashboard();
        BriefcaseExplorerScreen root = shownScreen(activity);
        ExplorerJobsTest.waitFor("root", () -> names(root).contains("Documents"));
        // Moves the looper clock a second forward before the button's visibility is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.binding.fab.getVisibility());

        tapRow(root, "Documents");
        ExplorerJobsTest.waitFor("Documents", () -> shownScreen(activity) != root && names(shownScreen(activity)).contains("Report.txt"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.binding.fab.getVisibility());
    }

    /** Back: after a folder is opened and left, the root lists its own rows only, not the folder's. */
    @Test
    public void backListsOnlyTheFoldersOwnRows() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        NavDestinationContainer activity = openGraph(R.navigation.nav_graph_briefcase);
        BriefcaseExplorerScreen root = shownScreen(activity);
        ExplorerJobsTest.waitFor("root", () -> names(root).contains("Documents"));
        // The root's names are kept before leaving, to compare with what it lists once it is shown
        // again.
        List<String> rootNames = names(root);
        tapRow(root, "Documents");
        ExplorerJobsTest.waitFor("Documents", () -> shownScreen(activity) != root && names(shownScreen(activity)).contains("Report.txt"));

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Waits for the root's own instance to be shown again, with a view and a non-empty list,
        // before comparing rows.
        ExplorerJobsTest.waitFor("root again", () -> shownScreen(activity) == root && root.getView() != null && !names(root).isEmpty());
        settle();
        assertEquals(rootNames, names(root));
    }
}
