/*
 * Robolectric tests of explorer jobs on the briefcase and team-folders graphs, run against a local
 * CloudServer started from the seed file: empty states, create folder, sort, list or grid, rename,
 * multi-delete, preview, public links, search, slideshow, and the item menu's open, download and
 * share. Most tests sign in and open a graph through the shared helpers in
 * BriefcaseExplorerScreenTest. They then trigger the action either through the view model or
 * through a view click. waitFor polls the main looper until the expected fragment, dialog, started
 * intent or list contents appear. Fragments are found by type in a fragment manager, dialogs'
 * positive buttons are clicked, and started activities are built by hand from the intents
 * Robolectric records. Several helpers advance the looper clock by a second before a click,
 * because the controls they tap drop a click that follows the last one too soon.
 */
package com.calrizo.briefcase.ui.screens;

import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.file;
import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.names;
import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.openDashboard;
import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.openGraph;
import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.row;
import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.shownScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;
import android.view.MotionEvent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.briefcase.navigation.FileDetailsScreen;
import app.dialogs.CreateFolderDialog;
import app.logging2.AppLogger;
import app.dialogs.DeleteFilesDialog;
import app.dialogs.RenameFileDialogFragment;
import app.dialogs2.FolderDownloadDialog;
import app.explorer.items.ExplorerItem;
import app.share.ActionDialogFragment;
import app.share.ShareFragment;
import app.ui.dialog.DialogHost;
import app.ui.dialog.FileSortOptionsSheet;
import app.ui.dialog.MenuBottomSheet;
import com.calrizo.SignedIn;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.ui.activity.FileDetailsContainer;
import com.calrizo.briefcase.ui.activity.FullScreenPreviewContainer;
import com.calrizo.briefcase.ui.activity.FullScreenPreviewContainerTest;
import com.calrizo.core.ui.activity.SearchContainer;
import com.calrizo.core.ui.custom.DynamicFileIcon;
import com.calrizo.search.ui.screen.SearchExplorerScreen;
import com.calrizo.dashboard.ui.activity.NavDestinationContainer;
import com.openaccess.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import app.share2.ShareService;
import briefcase.ui.adapter.ExplorerAdapter;
import stubserver.CloudServer;

/** The explorer's jobs on the briefcase and team-folders graphs against the stand-in: empty state, team root, create, rename, delete. */
@RunWith(RobolectricTestRunner.class)
public class ExplorerJobsTest {

    private CloudServer server;

    @Before
    public void server() throws Exception {
        // Port properties are set to 0 before start, and the proxy port is then read back from the
        // server for the JVM's http and https proxy settings.
        for (String port : new String[] {"proxyPort", "tlsPort", "httpPort"}) System.setProperty("stubserver." + port, "0");
        server = CloudServer.start(new File("stubs/stubserver/seed.json"));
        for (String scheme : new String[] {"http", "https"}) System.setProperty(scheme + ".proxyPort", String.valueOf(server.proxyPort));
    }

    @After
    public void stop() {
        server.stop();
        // Stops the global Koin context so the next test does not find one still running.
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Runs the main looper until the condition holds (IO work finishes on its own threads), or fails after 15 s. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // 300 tries 50 ms apart give the 15 s limit. The looper is drained before each check so
        // results posted from IO threads are applied.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                // One more drain after the condition holds lets work posted by that change run
                // before the caller asserts.
                ShadowLooper.idleMainLooper();
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T dialog(BriefcaseExplorerScreen screen, Class<T> type) {
        // Dialogs are looked up in the screen's parent fragment manager. The first fragment of the
        // requested type wins, and null means none is attached yet.
        for (Fragment f : screen.getParentFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    private static Button positive(ActionDialogFragment dialog) {
        // Relies on the fragment's dialog being an AppCompat AlertDialog. Before the dialog is
        // created the field is null and this throws, which is why callers first wait for a
        // non-null dialog.
        return ((AlertDialog) dialog.dialog).getButton(AlertDialog.BUTTON_POSITIVE);
    }

    private static BriefcaseExplorerScreen openFolder(NavDestinationContainer activity, String name) throws InterruptedException {
        BriefcaseExplorerScreen parent = shownScreen(activity);
        // The folder is opened through the view model instead of a row tap, so no tap throttling
        // applies.
        parent.getViewModel().openFileViewer(file(parent, name));
        // The parent is captured before the call, so the wait ends only when a different screen
        // instance is shown.
        waitFor(name + " opened", () -> shownScreen(activity) != parent);
        return shownScreen(activity);
    }

    /** Team folders: the tab opens the explorer on the team-folders root; an empty folder there lists nothing and shows the empty-folder view (its empty list is shown, not reloaded). */
    @Test
    public void teamFoldersTabListsTeamRootAndEmptyFolder() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        NavDestinationContainer activity = openGraph(R.navigation.nav_graph_team_folders);
        waitFor("team root", () -> names(shownScreen(activity)).containsAll(Arrays.asList("Archive", "Marketing", "Handbook.txt")));
        assertEquals(R.id.team_folders_explorer_screen, activity.getNavController().getCurrentDestination().getId());

        BriefcaseExplorerScreen empty = openFolder(activity, "Archive");
        View emptyView = empty.requireView().findViewById(R.id.empty_folder_layout);
        // The empty-folder view is polled for, because it shows only after the empty listing
        // arrives.
        waitFor("empty-folder view", () -> emptyView.getVisibility() == View.VISIBLE);
        assertTrue(names(empty).isEmpty());
    }

    private static MenuBottomSheet menuSheet(BriefcaseExplorerScreen screen) {
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            // A sheet without a view, such as one already dismissed but still attached, is
            // skipped, so a closed sheet counts as none.
            if (f instanceof MenuBottomSheet && f.getView() != null) return (MenuBottomSheet) f;
        }
        return null;
    }

    private static List<String> menuTitles(BriefcaseExplorerScreen screen) {
        List<String> titles = new ArrayList<>();
        MenuBottomSheet sheet = menuSheet(screen);
        if (sheet == null) return titles;
        RecyclerView list = sheet.binding.recyclerView;
        // Only child views are read, so the titles are those of the rows currently laid out, not
        // all adapter items.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.menu_title)).getText().toString());
        }
        return titles;
    }

    public static View menuRow(BriefcaseExplorerScreen screen, String title) {
        RecyclerView list = menuSheet(screen).binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares against the CharSequence, so styled text with the same
            // characters still matches.
            if (title.contentEquals(((TextView) row.findViewById(R.id.menu_title)).getText())) return row;
        }
        // Throws NullPointerException earlier instead if no sheet with a view is present.
        throw new AssertionError(title + " not in the menu sheet");
    }

    /** Create folder from the add button's menu sheet (upload, take photo, create folder): an invalid name shows the dialog's error and blocks it; a valid one is created and listed; the name offered counts up past the names taken. */
    @Test
    public void createsFolderAndRejectsInvalidName() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        NavDestinationContainer activity = openGraph(R.navigation.nav_graph_briefcase);
        BriefcaseExplorerScreen root = shownScreen(activity);
        waitFor("root", () -> names(root).contains("Documents"));
        root.getViewModel().onActionsFabClicked();
        // The sheet holds three entries (upload, take photo, create folder), and the wait ends
        // once all three rows are laid out.
        waitFor("add menu sheet", () -> menuTitles(root).size() == 3);
        assertEquals(Arrays.asList("Upload", "Take photo", "Create folder"), menuTitles(root));
        // The rows take a click a second after the last one (the test clock starts near zero).
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        menuRow(root, "Create folder").performClick();
        waitFor("create-folder dialog", () -> dialog(root, CreateFolderDialog.class) != null && dialog(root, CreateFolderDialog.class).dialog != null);
        CreateFolderDialog create = dialog(root, CreateFolderDialog.class);

        // Setting text runs the dialog's validation at once: a name with "?" sets an error and
        // disables the positive button.
        create.binding.inputEditText.setText("Plans?");
        assertNotNull(create.binding.inputLayout.getError());
        assertFalse(positive(create).isEnabled());
        create.binding.inputEditText.setText("   ");
        // Whitespace alone gives the name-required message, read from the dialog's own resource
        // provider so the test does not depend on its wording.
        assertEquals(create.getResourceProvider().getNameRequiredError(), create.binding.inputLayout.getError().toString());

        create.binding.inputEditText.setText("Projects");
        // A valid name clears the error left by the previous input.
        assertNull(create.binding.inputLayout.getError());
        positive(create).performClick();
        waitFor("Projects listed", () -> names(root).contains("Projects"));

        // The name offered counts up past the folders already named so: "New folder", "(1)", "(2)".
        for (String offered : new String[] {"New folder", "New folder (1)", "New folder (2)"}) {
            root.getViewModel().onActionsFabClicked();
            waitFor("add menu sheet", () -> menuTitles(root).size() == 3);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            menuRow(root, "Create folder").performClick();
            // The wait also requires the input to hold the expected name, because the offer may be
            // filled in after the dialog appears.
            waitFor(offered + " offered", () -> dialog(root, CreateFolderDialog.class) != null && dialog(root, CreateFolderDialog.class).dialog != null
                    && offered.equals(dialog(root, CreateFolderDialog.class).binding.inputEditText.getText().toString()));
            // The offered name is accepted unchanged.
            positive(dialog(root, CreateFolderDialog.class)).performClick();
            waitFor(offered + " listed", () -> names(root).contains(offered));
        }
    }

    private static FileSortOptionsSheet sortSheet(BriefcaseExplorerScreen screen) {
        // Unlike the add menu sheet, the sort sheet is found in the parent fragment manager. A
        // dismissed sheet without a view counts as closed.
        for (Fragment f : screen.getParentFragmentManager().getFragments()) {
            if (f instanceof FileSortOptionsSheet && f.getView() != null) return (FileSortOptionsSheet) f;
        }
        return null;
    }

    private static List<View> sortRows(BriefcaseExplorerScreen screen) {
        List<View> rows = new ArrayList<>();
        FileSortOptionsSheet sheet = sortSheet(screen);
        if (sheet == null) return rows;
        RecyclerView list = sheet.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The header row of the listed folder (sort row and list/grid switch). */
    private static View header(BriefcaseExplorerScreen screen) {
        // Adapter position 0 holds the header, and null is returned until it is laid out.
        RecyclerView.ViewHolder holder = screen.getBinding().recyclerView.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /** Taps a header control, a second after the last tap (the controls drop taps that come sooner). */
    private static void tapHeader(BriefcaseExplorerScreen screen, int id) throws InterruptedException {
        // Waits until the header exists and the control is visible, so the click is not lost on a
        // header still being bound.
        waitFor("header", () -> header(screen) != null && header(screen).findViewById(id).getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        header(screen).findViewById(id).performClick();
    }

    /** Opens the sort sheet from the header's sort row and taps the option with that label; the sheet closes. */
    private static void sortBy(BriefcaseExplorerScreen screen, String label) throws InterruptedException {
        tapHeader(screen, R.id.layout_sort_type);
        // The sheet offers three options (name, size, date modified).
        waitFor("sort sheet", () -> sortRows(screen).size() == 3);
        View chosen = null;
        for (View row : sortRows(screen)) {
            // The label is compared with each laid-out row. If two rows matched, the last one
            // would win.
            if (label.contentEquals(((TextView) row.findViewById(R.id.sortType)).getText())) chosen = row;
        }
        assertNotNull(label + " in the sort sheet", chosen);
        chosen.performClick();
        // Choosing an option closes the sheet, and the wait checks that before the list is read.
        waitFor("sheet closed", () -> sortSheet(screen) == null);
    }

    private static String sortLabel(BriefcaseExplorerScreen screen) {
        return ((TextView) header(screen).findViewById(R.id.sort_type)).getText().toString();
    }

    /** Makes a seed file three days older on the stand-in (its store is package-private, so it is set here). */
    private void age(String name) throws Exception {
        // Reflection reads the store's private nodes map and, for every node whose name field
        // matches, sets its modified field. Three days is 3 × 86,400,000 = 259,200,000 ms before
        // now. Every node with that name is changed, not only the first.
        Object store = server.store;
        java.lang.reflect.Field nodes = store.getClass().getDeclaredField("nodes");
        nodes.setAccessible(true);
        for (Object node : ((java.util.Map<?, ?>) nodes.get(store)).values()) {
            java.lang.reflect.Field n = node.getClass().getDeclaredField("name");
            n.setAccessible(true);
            if (name.equals(n.get(node))) {
                java.lang.reflect.Field modified = node.getClass().getDeclaredField("modified");
                modified.setAccessible(true);
                modified.setLong(node, System.currentTimeMillis() - 3 * 86_400_000L);
            }
        }
    }

    /**
     * Sort: the header's sort row (name, by default, read with no failure while no option is stored) opens the sheet of the stored options
     * (stored once); the option tapped orders the list by name, size or date, and the next folder opened keeps it.
     */
    @Test
    public void sortRowOrdersListByNameSizeAndDate() throws Exception {
        // Aging happens before sign-in and the first listing, so the app receives the older dates
        // from the server.
        age("Welcome.txt");
        age("Report.txt");
        // A copy-on-write list is used because the tree may be called from any thread while the
        // test thread reads the list.
        List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Replaces the logger's trees with one that records every message, so the test can look
        // for a failure being logged.
        AppLogger.treeArray = new AppLogger.Tree[] {new AppLogger.Tree() {
            @Override
            public void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        }};
        SignedIn.as("alice@example.com", "alice-pass");
        NavDestinationContainer activity = openGraph(R.navigation.nav_graph_briefcase);
        BriefcaseExplorerScreen root = shownScreen(activity);
        waitFor("root", () -> names(root).size() == 4);
        // The default order is ascending by name, with the three folders before the file.
        assertEquals(Arrays.asList("Documents", "Music", "Photos", "Welcome.txt"), names(root));
        // With no option stored the default (name) is read without a failure reported to the crash log.
        for (String message : logged) assertFalse(message, message.startsWith("Error fetching current sort option"));
        // Opening the sheet once and dismissing it checks that the header shows "Name" and that
        // the sheet offers three options before any option is chosen.
        tapHeader(root, R.id.layout_sort_type);
        assertEquals("Name", sortLabel(root));
        waitFor("sort sheet", () -> sortRows(root).size() == 3);
        sortSheet(root).dismiss();
        waitFor("sheet closed", () -> sortSheet(root) == null);

        // Picking Name while Name is already the sort reverses the order. Documents, Music,
        // Photos, Welcome.txt becomes Welcome.txt, Photos, Music, Documents.
        sortBy(root, "Name");
        waitFor("descending by name", () -> names(root).equals(Arrays.asList("Welcome.txt", "Photos", "Music", "Documents")));
        sortBy(root, "Size");
        // By size, the only file, Welcome.txt, comes last at index 3 after the three folders, and
        // the header label switches to Size.
        waitFor("by size, the folders first", () -> names(root).indexOf("Welcome.txt") == 3 && "Size".equals(sortLabel(root)));
        sortBy(root, "Date modified");
        // By date, the aged Welcome.txt moves to index 0 as the oldest entry.
        waitFor("by date, the older file first", () -> names(root).indexOf("Welcome.txt") == 0 && "Date modified".equals(sortLabel(root)));

        BriefcaseExplorerScreen documents = openFolder(activity, "Documents");
        // Report.txt was aged too, so it precedes Notes.txt, which shows that the new folder uses
        // the date order chosen at the root.
        waitFor("documents by date", () -> names(documents).equals(Arrays.asList("Report.txt", "Notes.txt")));
        waitFor("header", () -> header(documents) != null);
        // The header of the newly opened folder shows the kept option.
        assertEquals("Date modified", sortLabel(documents));
    }

    /** List/grid: the header's switch lays the rows out as a grid (its icon then offers the list), the next folder opens as one, and its switch lays it out as a list again. */
    @Test
    public void viewTypeSwitchTogglesGridAndList() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        NavDestinationContainer activity = openGraph(R.navigation.nav_graph_briefcase);
        BriefcaseExplorerScreen root = shownScreen(activity);
        waitFor("root", () -> names(root).size() == 4);
        // The list starts as a list: its layout manager is not a grid, and the switch shows the
        // grid icon.
        assertFalse(root.getBinding().recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.ic_view_grid, switchIcon(root));

        tapHeader(root, R.id.view_type);
        // After the tap, rows use view type 3 and the switch shows the list icon.
        waitFor("grid", () -> laidOutAs(root, 3, R.drawable.ic_view_list));
        // The grid has three columns.
        assertEquals(3, ((GridLayoutManager) root.getBinding().recyclerView.getLayoutManager()).getSpanCount());

        BriefcaseExplorerScreen documents = openFolder(activity, "Documents");
        // The next folder opens as a grid without a tap.
        waitFor("documents as a grid", () -> names(documents).size() == 2 && laidOutAs(documents, 3, R.drawable.ic_view_list));
        tapHeader(documents, R.id.view_type);
        waitFor("list", () -> laidOutAs(documents, 2, R.drawable.ic_view_grid));
    }

    /** The rows are grid (3) or list (2) rows under the matching layout manager, and the switch shows that icon. */
    private static boolean laidOutAs(BriefcaseExplorerScreen screen, int rowType, int icon) {
        RecyclerView list = screen.getBinding().recyclerView;
        // Position 1 is the first row after the header, and its view type tells a grid row from a
        // list row.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // The row type, the icon and the layout manager must agree: type 3 requires a
        // GridLayoutManager, and type 2 requires anything else.
        return row != null && row.getItemViewType() == rowType && header(screen) != null && switchIcon(screen) == icon
                && (list.getLayoutManager() instanceof GridLayoutManager) == (rowType == 3);
    }

    private static int switchIcon(BriefcaseExplorerScreen screen) {
        android.widget.ImageView icon = header(screen).findViewById(R.id.view_type);
        // The Robolectric shadow records which drawable resource the icon was created from, so the
        // icon can be compared by resource id.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Rename: the item menu's rename opens the dialog; the new name (extension kept) replaces the old in the list. */
    @Test
    public void renamesFile() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        NavDestinationContainer activity = openGraph(R.navigation.nav_graph_briefcase);
        BriefcaseExplorerScreen root = shownScreen(activity);
        waitFor("root", () -> names(root).contains("Welcome.txt"));
        // The menu is opened through the view model. The entry is then picked by passing
        // R.id.rename to setGridCount instead of tapping the popup.
        root.getViewModel().showContextMenu(root.requireView(), file(root, "Welcome.txt"));
        root.getViewModel().setGridCount(R.id.rename);
        waitFor("rename dialog", () -> dialog(root, RenameFileDialogFragment.class) != null && dialog(root, RenameFileDialogFragment.class).dialog != null);
        RenameFileDialogFragment rename = dialog(root, RenameFileDialogFragment.class);
        // The dialog offers only the base name: Welcome.txt becomes Welcome. Entering Hello is
        // expected to list Hello.txt.
        assertEquals("Welcome", rename.binding.inputEditText.getText().toString());

        rename.binding.inputEditText.setText("Hello");
        positive(rename).performClick();
        waitFor("Hello.txt listed", () -> names(root).contains("Hello.txt") && !names(root).contains("Welcome.txt"));
    }

    /** Presses the row of the named file for longer than a long press takes. */
    private static void longPress(BriefcaseExplorerScreen screen, String name) {
        RecyclerView list = screen.getBinding().recyclerView;
        View row = list.findViewHolderForAdapterPosition(screen.getFileListAdapter().getAdapter().indexOfFile(file(screen, name))).itemView;
        // The touch goes to the centre of the row, in the list's coordinates, since getX and getY
        // are relative to the parent.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        // Both events share this down time, so the list sees them as one gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The looper clock moves past the platform's long-press timeout plus 100 ms, so the long
        // press fires before the up event.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // The up event ends the gesture at the advanced uptime, at the same point as the down
        // event.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Delete several: a long press on each of two files selects them and starts the action mode; its delete, once confirmed, deletes both, they leave the list and the mode ends. */
    @Test
    public void deletesSeveralSelected() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        NavDestinationContainer activity = openGraph(R.navigation.nav_graph_briefcase);
        waitFor("root", () -> names(shownScreen(activity)).contains("Documents"));
        BriefcaseExplorerScreen documents = openFolder(activity, "Documents");
        waitFor("documents", () -> names(documents).containsAll(Arrays.asList("Report.txt", "Notes.txt")));
        longPress(documents, "Report.txt");
        longPress(documents, "Notes.txt");
        ShadowLooper.idleMainLooper();
        // Two long presses select two files, and the action mode title shows the count.
        assertEquals("2 files selected", documents.actionMode.getTitle().toString());
        // performIdentifierAction returns true only when the delete entry was handled.
        assertTrue(documents.actionMode.getMenu().performIdentifierAction(R.id.delete, 0));
        waitFor("delete dialog", () -> dialog(documents, DeleteFilesDialog.class) != null && dialog(documents, DeleteFilesDialog.class).dialog != null);

        positive(dialog(documents, DeleteFilesDialog.class)).performClick();
        waitFor("both gone", () -> names(documents).isEmpty());
        // The same screen is still shown after the delete, and the action mode has ended, so the
        // field is null.
        assertSame(documents, shownScreen(activity));
        assertNull(documents.actionMode);
    }

    /** Preview: tapping an image in the explorer opens its details; tapping the details' preview opens the full-screen preview at it. */
    @Test
    public void tappedImageOpensDetailsThenFullScreenPreview() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        NavDestinationContainer activity = openGraph(R.navigation.nav_graph_briefcase);
        waitFor("root", () -> names(shownScreen(activity)).contains("Photos"));
        BriefcaseExplorerScreen photos = openFolder(activity, "Photos");
        waitFor("photos", () -> names(photos).contains("Sunset.png"));
        // The clock moves a second forward so the row's click is not dropped as too soon.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        RecyclerView list = photos.getBinding().recyclerView;
        View row = list.findViewHolderForAdapterPosition(photos.getFileListAdapter().getAdapter().indexOfFile(file(photos, "Sunset.png"))).itemView;
        DynamicFileIcon rowIcon = row.findViewById(R.id.fileIcon);
        // The wait for a BitmapDrawable on the row icon shows that the thumbnail image has loaded.
        waitFor("row thumbnail", () -> rowIcon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        row.findViewById(R.id.parentLayout).performClick();
        // The row's click starts the details activity through the application. The test reads the
        // recorded intent from the application's shadow and builds that activity itself.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FileDetailsContainer.class.getName(), opened.getComponent().getClassName());

        FileDetailsContainer details = Robolectric.buildActivity(FileDetailsContainer.class, opened).setup().get();
        // A one-element array lets the polling lambda store the page it finds.
        FileDetailsScreen[] page = new FileDetailsScreen[1];
        waitFor("details page with its preview click", () -> {
            for (Fragment f : details.getSupportFragmentManager().getFragments()) {
                if (f instanceof FileDetailsScreen && f.isResumed()) page[0] = (FileDetailsScreen) f;
            }
            // The wait requires the preview to have a click listener, because a click before the
            // listener is attached would do nothing.
            return page[0] != null && page[0].getBinding().filePreview.hasOnClickListeners();
        });
        page[0].getBinding().filePreview.performClick();
        waitFor("preview started", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent preview = shadowOf(details).getNextStartedActivity();
        assertEquals(FullScreenPreviewContainer.class.getName(), preview.getComponent().getClassName());

        FullScreenPreviewContainer shown = Robolectric.buildActivity(FullScreenPreviewContainer.class, preview).setup().get();
        waitFor("preview titled", () -> shown.getSupportActionBar() != null && "Sunset.png".contentEquals(String.valueOf(shown.getSupportActionBar().getTitle())));
        // The page at the pager's current item must be the tapped file.
        assertEquals("Sunset.png", shown.pagerAdapter.getFiles().get(shown.binding.viewPager.getCurrentItem()).getName());
        // The page shows the picture the stand-in serves, not its placeholder.
        waitFor("picture shown", () -> {
            for (Fragment f : shown.getSupportFragmentManager().getFragments()) {
                if (f instanceof app.briefcase.navigation.FullScreenPreviewFragment && f.getView() != null
                        && ((app.briefcase.navigation.FullScreenPreviewFragment) f).binding.filePreview.binding.fileIcon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable) return true;
            }
            return false;
        });
    }

    private static ShareFragment shareDialog(BriefcaseExplorerScreen screen) {
        for (Fragment f : screen.getParentFragmentManager().getFragments()) {
            // Only a dialog of the default type that is showing counts, so the progress state or a
            // closed dialog is not taken.
            if (f instanceof ShareFragment && ((ShareFragment) f).dialogType == ActionDialogFragment.DIALOG_DEFAULT && ((ShareFragment) f).dialog.isShowing()) return (ShareFragment) f;
        }
        return null;
    }

    /** The item menu's "share public link" on the named item: its share dialog, once the share state is loaded (not its progress). */
    private static ShareFragment openShare(BriefcaseExplorerScreen screen, String name) throws InterruptedException {
        screen.getViewModel().showContextMenu(screen.requireView(), file(screen, name));
        // The share entry is picked by passing R.id.share_public_link to setGridCount, as the
        // rename test does.
        screen.getViewModel().setGridCount(R.id.share_public_link);
        waitFor("share dialog", () -> shareDialog(screen) != null);
        return shareDialog(screen);
    }

    /** The link the share dialog offered to other apps (ACTION_SEND chooser, as text). */
    private static String sharedLink(NavDestinationContainer activity) throws InterruptedException {
        waitFor("chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The activity started is the chooser, and the wrapped send intent sits in its
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static NavDestinationContainer briefcase() throws Exception {
        // The singletons are reset before sign-in so no client or session from an earlier test is
        // reused.
        com.calrizo.communication.ApiClient.instance = null;
        account.SessionStore.instance = null;
        SignedIn.as("alice@example.com", "alice-pass");
        NavDestinationContainer activity = openGraph(R.navigation.nav_graph_briefcase);
        waitFor("root", () -> names(shownScreen(activity)).contains("Welcome.txt"));
        return activity;
    }

    /** Public link: the item menu's entry asks (not shared yet), creates the file's link on the server and offers it to other apps; the link serves the file. */
    @Test
    public void sharesPublicLink() throws Exception {
        NavDestinationContainer activity = briefcase();
        ShareFragment share = openShare(shownScreen(activity), "Welcome.txt");
        // The first open of the dialog finds the file not yet shared.
        assertEquals(ShareService.ShareState.NOT_SHARED, share.shareState);
        positive(share).performClick();
        String link = sharedLink(activity);
        // The link must be an https URL ending in /public/ and a token of word characters and
        // dashes.
        assertTrue(link, link.matches("https://.+/public/[\\w-]+"));
        // Opening the link through the configured proxy must return a non-empty body.
        try (java.io.InputStream in = new java.net.URL(link).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /** Link state: a shared folder's dialog offers its link again or its removal; removed, the link serves nothing. */
    @Test
    public void removesPublicLinkOfSharedFolder() throws Exception {
        NavDestinationContainer activity = briefcase();
        BriefcaseExplorerScreen root = shownScreen(activity);
        // The first share creates the folder's link. The link is read from the chooser before the
        // dialog is opened again.
        positive(openShare(root, "Documents")).performClick();
        String link = sharedLink(activity);
        ShareFragment again = openShare(root, "Documents");
        // On the second open the folder is already shared, so the dialog offers the link again or
        // its removal.
        assertEquals(ShareService.ShareState.PUBLICLY_SHARED, again.shareState);
        ((AlertDialog) again.dialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The neutral button switches the dialog to its removal confirmation. The test recognises
        // that step by dialogType becoming Integer.MAX_VALUE.
        waitFor("remove confirmation", () -> again.dialogType == Integer.MAX_VALUE);
        positive(again).performClick();
        // Once removal is confirmed, the fragment is no longer added.
        waitFor("link removed", () -> !again.isAdded());
        // After removal the same link answers 404.
        assertEquals(404, ((java.net.HttpURLConnection) new java.net.URL(link).openConnection()).getResponseCode());
    }

    /** Details of a file in a folder without images: the pager pages the folder's files, at the one tapped, with no load error. */
    @Test
    public void detailsOfTextFileOpenAmongTheFolderFiles() throws Exception {
        NavDestinationContainer activity = briefcase();
        BriefcaseExplorerScreen documents = openFolder(activity, "Documents");
        waitFor("documents", () -> names(documents).contains("Report.txt"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = documents.getBinding().recyclerView;
        list.findViewHolderForAdapterPosition(documents.getFileListAdapter().getAdapter().indexOfFile(file(documents, "Report.txt")))
                .itemView.findViewById(R.id.parentLayout).performClick();
        // The details activity is built from the intent the row tap recorded on the application.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FileDetailsContainer details = Robolectric.buildActivity(FileDetailsContainer.class, opened).setup().get();
        List<String> paged = new ArrayList<>();
        waitFor("folder's files paged", () -> {
            paged.clear();
            // The pager adapter may still be null while the activity loads, so the list is rebuilt
            // on each poll.
            if (details.pagerAdapter != null) for (FileEntity f : details.pagerAdapter.getFiles()) paged.add(f.getName());
            return paged.contains("Notes.txt");
        });
        assertTrue(paged.toString(), paged.contains("Report.txt"));
        int shown = ((androidx.viewpager2.widget.ViewPager2) details.findViewById(R.id.viewPager)).getCurrentItem();
        // The pager's current item must be the tapped file, not the folder's first file.
        assertEquals("Report.txt", details.pagerAdapter.getFiles().get(shown).getName());
        // No fragment tagged "Message Box" means no load error was shown.
        assertNull(details.getSupportFragmentManager().findFragmentByTag("Message Box"));
    }

    /** Slideshow: the toolbar's Slideshow (offered in a folder with images) shows the folder's images as tiles; a tapped tile opens the full-screen preview at it. */
    @Test
    public void slideshowTileOpensPreview() throws Exception {
        NavDestinationContainer activity = briefcase();
        BriefcaseExplorerScreen photos = openFolder(activity, "Photos");
        waitFor("photos", () -> names(photos).contains("Sunset.png"));
        Menu toolbar = activity.binding.topAppBar.getMenu();
        // The slideshow entry appears only after the folder's images are known, so the test polls
        // for it.
        waitFor("slideshow entry", () -> toolbar.findItem(R.id.slideshow) != null && toolbar.findItem(R.id.slideshow).isVisible());
        assertTrue(toolbar.performIdentifierAction(R.id.slideshow, 0));
        DialogHost[] tiles = new DialogHost[1];
        // Assignment inside the condition keeps the found host, which must have a view and a
        // laid-out first tile.
        waitFor("tiles", () -> (tiles[0] = dialog(photos, DialogHost.class)) != null && tiles[0].getView() != null
                && tiles[0].binding.galleryList.findViewHolderForAdapterPosition(0) != null);
        // The gallery's app bar is titled with the folder name.
        assertEquals("Photos", String.valueOf(tiles[0].binding.topAppBar.getTitle()));
        // The clock moves a second forward so the tile's click is not dropped.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tiles[0].binding.galleryList.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("preview started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenPreviewContainer.class.getName(), preview.getComponent().getClassName());
        FullScreenPreviewContainer shown = Robolectric.buildActivity(FullScreenPreviewContainer.class, preview).setup().get();
        waitFor("preview titled", () -> shown.getSupportActionBar() != null && "Sunset.png".contentEquals(String.valueOf(shown.getSupportActionBar().getTitle())));
    }

    /** The add button's menu sheet on the dashboard's briefcase root: its "Create folder" opens the dialog, which creates the name typed. */
    private static void createFolder(com.calrizo.dashboard.ui.activity.HomeDashboardActivity activity, BriefcaseExplorerScreen root, String name) throws InterruptedException {
        // This clicks the dashboard's own add button, not the view model, so the path from the
        // activity's button is covered.
        activity.binding.fab.performClick();
        waitFor("add menu sheet", () -> menuTitles(root).contains("Create folder"));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        menuRow(root, "Create folder").performClick();
        waitFor("create-folder dialog", () -> dialog(root, CreateFolderDialog.class) != null && dialog(root, CreateFolderDialog.class).dialog != null);
        CreateFolderDialog create = dialog(root, CreateFolderDialog.class);
        // The typed name is not checked for errors here. Tests that call this helper pass valid or
        // duplicate names.
        create.binding.inputEditText.setText(name);
        positive(create).performClick();
    }

    /** The names the rows show, top to bottom. */
    private static List<String> shownNames(BriefcaseExplorerScreen screen) {
        List<String> shown = new ArrayList<>();
        RecyclerView list = screen.getBinding().recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a fileName view, such as the header, and rows that are not visible are
            // skipped, so the result lines up with names().
            TextView name = list.getChildAt(i).findViewById(R.id.fileName);
            if (name != null && list.getChildAt(i).getVisibility() == View.VISIBLE) shown.add(name.getText().toString());
        }
        return shown;
    }

    /** After a folder is created and another renamed (rows shift), each row shows its own file. */
    @Test
    public void rowsShowTheirOwnFilesAfterCreateAndRename() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        com.calrizo.dashboard.ui.activity.HomeDashboardActivity activity = openDashboard();
        BriefcaseExplorerScreen root = BriefcaseExplorerScreenTest.shownScreen(activity);
        waitFor("root", () -> names(root).contains("Documents"));
        // Before any change, each shown row matches the model's names in order.
        assertEquals(names(root), shownNames(root));

        createFolder(activity, root, "Invoices 2026");
        waitFor("Invoices 2026 listed", () -> names(root).contains("Invoices 2026"));
        // The clock moves forward a second so the shifted rows rebind before they are read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(names(root), shownNames(root));

        // Unlike renamesFile, this goes through the row's more button and the popup, the same path
        // a user's tap takes.
        row(root, "Photos").findViewById(R.id.moreOptions).performClick();
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.rename, 0);
        waitFor("rename dialog", () -> dialog(root, RenameFileDialogFragment.class) != null && dialog(root, RenameFileDialogFragment.class).dialog != null);
        RenameFileDialogFragment rename = dialog(root, RenameFileDialogFragment.class);
        rename.binding.inputEditText.setText("Albums");
        positive(rename).performClick();
        waitFor("Albums listed", () -> names(root).contains("Albums") && !names(root).contains("Photos"));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // After the rename moves rows, each shown row still matches the model's name at its
        // position.
        assertEquals(names(root), shownNames(root));
    }

    /** A folder created under a name that stands in the folder shows the app's own message for it. */
    @Test
    public void duplicateFolderNameShowsItsMessage() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        com.calrizo.dashboard.ui.activity.HomeDashboardActivity activity = openDashboard();
        BriefcaseExplorerScreen root = BriefcaseExplorerScreenTest.shownScreen(activity);
        waitFor("root", () -> names(root).contains("Documents"));
        // Creating a folder named like an existing one is expected to fail on the server side and
        // show the app's message.
        createFolder(activity, root, "Documents");
        waitFor("error message", () -> {
            for (Fragment f : root.getParentFragmentManager().getFragments()) {
                // Any showing AlertDialog hosted by a DialogFragment in the parent manager is
                // checked for the exact already-exists text.
                if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() instanceof AlertDialog
                        && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                    TextView message = ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(android.R.id.message);
                    if (message != null && root.getString(R.string.entered_name_already_exists).contentEquals(message.getText())) return true;
                }
            }
            return false;
        });
    }

    /** Team folders for a user who is in no team (his brand offers them): the drawer's entry opens the team root, which shows its own empty state, not a blank screen. */
    @Test
    public void teamFoldersOfNonMemberShowTheirEmptyState() throws Exception {
        // The running server is stopped and restarted from a copy of the seed file in which
        // hasTeamFolders is switched to true. The replacement matches only the exact text
        // "hasTeamFolders": false, with one space.
        server.stop();
        File seed = new File("target/seed-team-folders.json");
        java.nio.file.Files.write(seed.toPath(), new String(java.nio.file.Files.readAllBytes(new File("stubs/stubserver/seed.json").toPath()), "UTF-8")
                .replace("\"hasTeamFolders\": false", "\"hasTeamFolders\": true").getBytes("UTF-8"));
        server = CloudServer.start(seed);
        // The restarted server has a new proxy port, so both proxy properties are set again.
        for (String scheme : new String[] {"http", "https"}) System.setProperty(scheme + ".proxyPort", String.valueOf(server.proxyPort));
        // The singletons are reset so the new sign-in does not reuse a client bound to the stopped
        // server.
        com.calrizo.communication.ApiClient.instance = null;
        account.SessionStore.instance = null;
        // This user signs in with a third argument, unlike the two-argument sign-ins elsewhere.
        SignedIn.as("bob@example.com", "bob-pass", "123456");
        com.calrizo.dashboard.ui.activity.HomeDashboardActivity dashboard = com.calrizo.dashboard.ui.activity.HomeDashboardActivityTest.open(
                new Intent(RuntimeEnvironment.getApplication(), com.calrizo.dashboard.ui.activity.HomeDashboardActivity.class));
        // The team-folders entry is picked in the drawer menu, and the call must report it
        // handled.
        assertTrue(((com.google.android.material.navigation.NavigationView) dashboard.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.team_folders_explorer, 0));
        waitFor("team folders opened", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        // The drawer starts a separate NavDestinationContainer, which the test builds from the
        // recorded intent.
        NavDestinationContainer activity = Robolectric.buildActivity(NavDestinationContainer.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        BriefcaseExplorerScreen root = shownScreen(activity);
        View empty = root.requireView().findViewById(R.id.empty_view_layout);
        waitFor("team folders' empty state", () -> empty.getVisibility() == View.VISIBLE);
        // Both lines of the team-folders empty state must show, with no rows listed.
        assertEquals(root.getString(R.string.team_folders_empty_top), ((TextView) empty.findViewById(R.id.title)).getText().toString());
        assertEquals(root.getString(R.string.team_folders_empty_bottom), ((TextView) empty.findViewById(R.id.message)).getText().toString());
        assertTrue(names(root).isEmpty());
    }

    /** Search: the explorer's menu offers Search (no Slideshow in a folder without images); Search opens the search on the folder shown, where a query lists the matches. */
    @Test
    public void toolbarSearchListsMatches() throws Exception {
        NavDestinationContainer activity = briefcase();
        Menu toolbar = activity.binding.topAppBar.getMenu();
        waitFor("search entry", () -> toolbar.findItem(R.id.search) != null && toolbar.findItem(R.id.search).isVisible());
        // The root holds no images, so Slideshow is hidden while Search is offered.
        assertFalse(toolbar.findItem(R.id.slideshow).isVisible());
        assertTrue(toolbar.performIdentifierAction(R.id.search, 0));
        waitFor("search opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchContainer.class.getName(), opened.getComponent().getClassName());

        ActivityController<SearchContainer> controller = Robolectric.buildActivity(SearchContainer.class, opened).setup();
        ShadowLooper.idleMainLooper();
        // Typing sets the query, and the editor action with IME_ACTION_SEARCH submits it as the
        // keyboard's search key would.
        controller.get().binding.searchBox.setText(".txt");
        controller.get().binding.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The three .txt files come back in name order.
        assertEquals(Arrays.asList("Notes.txt", "Report.txt", "Welcome.txt"), matches(controller.get()));
        // A rotation re-creates the results screen, and one restored after the process was ended searches again for the same query.
        controller.recreate();
        assertEquals(Arrays.asList("Notes.txt", "Report.txt", "Welcome.txt"), matches(controller.get()));
        Bundle saved = new Bundle();
        // The state is saved and the activity destroyed. A new activity built from the same intent
        // with that bundle must run the same query again.
        controller.saveInstanceState(saved).pause().stop().destroy();
        assertEquals(Arrays.asList("Notes.txt", "Report.txt", "Welcome.txt"), matches(Robolectric.buildActivity(SearchContainer.class, opened).setup(saved).get()));
    }

    /** The files that the search container's results screen lists, once three are listed. */
    private static List<String> matches(SearchContainer search) throws InterruptedException {
        NavHostFragment host = (NavHostFragment) search.getSupportFragmentManager().findFragmentById(R.id.search_destination_host_container);
        List<String> found = new ArrayList<>();
        BooleanSupplier threeListed = () -> {
            found.clear();
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            if (!(shown instanceof SearchExplorerScreen) || ((SearchExplorerScreen) shown).listBinding == null) return false;
            // The binding's adapter field is cast through Object to ExplorerAdapter to read its
            // current list.
            for (ExplorerItem item : ((ExplorerAdapter) (Object) ((SearchExplorerScreen) shown).listBinding.adapter).getCurrentList()) {
                if (item instanceof ExplorerItem.FileItem) found.add(((ExplorerItem.FileItem) item).file.getName());
            }
            // Polling ends only when exactly three files are listed.
            return found.size() == 3;
        };
        waitFor("matches", threeListed);
        // A search still running would replace what is listed.
        BriefcaseExplorerScreenTest.settle();
        threeListed.getAsBoolean();
        return found;
    }

    private static DownloadManager downloads() {
        return (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The request the download manager took last (it numbers them in order). */
    private static long lastDownload(ShadowDownloadManager manager) {
        long last = -1;
        // Ids from 0 through the request count inclusive are tried, and the highest id with a
        // request is kept. With requests at ids 1 and 2, the count is 2 and the loop returns 2.
        // With requests at ids 0 and 1, id 2 is empty and the loop returns 1. With no requests it
        // returns -1.
        for (long id = 0; id <= manager.getRequestCount(); id++) if (manager.getRequest(id) != null) last = id;
        return last;
    }

    /** Taps the more button of the named item's row and, in the item menu it opens, the entry; once the view model has set which entries apply. */
    private static void pickFromItemMenu(BriefcaseExplorerScreen screen, String name, int entryId) throws InterruptedException {
        // The menu shown before is kept, so the wait below accepts only the new menu this tap
        // opens.
        PopupMenu before = screen.contextMenu;
        // The clock moves a second forward so the more button does not drop the click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = screen.getBinding().recyclerView;
        list.findViewHolderForAdapterPosition(screen.getFileListAdapter().getAdapter().indexOfFile(file(screen, name)))
                .itemView.findViewById(R.id.moreOptions).performClick();
        // The plain Share entry is the last the view model sets (hidden in the briefcase).
        waitFor("item menu", () -> screen.contextMenu != null && screen.contextMenu != before && !screen.contextMenu.getMenu().findItem(R.id.share).isVisible());
        MenuItem entry = screen.contextMenu.getMenu().findItem(entryId);
        assertTrue(entry.isVisible());
        // The shadow's listener is called directly with the entry, as a tap on it would do.
        shadowOf(screen.contextMenu).getOnMenuItemClickListener().onMenuItemClick(entry);
    }

    /** Ends download [id] as the download manager does, and returns what the app then offered (the chooser's intent). */
    private static Intent completeDownload(long id) throws InterruptedException {
        // The request is marked successful and the platform's completion broadcast is sent with
        // its id, which is what the app's receiver waits for.
        shadowOf(shadowOf(downloads()).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent[] chooser = new Intent[1];
        // Started activities are taken off the queue until one is a chooser, and the intent the
        // chooser wraps is returned.
        waitFor("chooser", () -> (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Item menu of a file: Open downloads it and offers it to a viewer; Download enqueues it with the download manager, from the files host; Share with app downloads it and offers it to other apps. */
    @Test
    @Config(shadows = FullScreenPreviewContainerTest.DownloadedFiles.class)
    public void itemMenuOpensDownloadsAndSharesFile() throws Exception {
        NavDestinationContainer activity = briefcase();
        BriefcaseExplorerScreen root = shownScreen(activity);
        ShadowDownloadManager manager = shadowOf(downloads());

        pickFromItemMenu(root, "Welcome.txt", R.id.view);
        // Open enqueues one download before anything is offered to a viewer.
        waitFor("open's download", () -> manager.getRequestCount() == 1);
        long opened = lastDownload(manager);
        Intent view = completeDownload(opened);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer receives the download's own destination as its data.
        assertEquals(shadowOf(manager.getRequest(opened)).getDestination(), view.getData());

        pickFromItemMenu(root, "Welcome.txt", R.id.download);
        waitFor("download", () -> manager.getRequestCount() == 2);
        ShadowDownloadManager.ShadowRequest download = shadowOf(manager.getRequest(lastDownload(manager)));
        assertEquals("Welcome.txt", String.valueOf(download.getTitle()));
        // The download goes to the files host, not to the API host.
        assertEquals("webservicefiles.localhost", download.getUri().getHost());
        // The request, as the download manager would make it, gets the file from the stand-in.
        java.net.URLConnection fetch = new java.net.URL(download.getUri().toString()).openConnection();
        // The request's headers are copied onto the connection, so the fetch sends what the
        // download manager would send.
        for (android.util.Pair<String, String> header : download.getRequestHeaders()) fetch.setRequestProperty(header.first, header.second);
        try (java.io.InputStream in = fetch.getInputStream()) {
            // The body must be the seeded text of Welcome.txt.
            assertEquals("Welcome to your briefcase.", new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }

        pickFromItemMenu(root, "Welcome.txt", R.id.share_with_app);
        waitFor("share's download", () -> manager.getRequestCount() == 3);
        long shared = lastDownload(manager);
        Intent send = completeDownload(shared);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share offers the third download's destination as EXTRA_STREAM.
        assertEquals(shadowOf(manager.getRequest(shared)).getDestination(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Item menu of a folder: Download asks its confirmation; confirmed, the folder is requested as a zip. */
    @Test
    public void itemMenuDownloadsFolderAsZipOnceConfirmed() throws Exception {
        NavDestinationContainer activity = briefcase();
        BriefcaseExplorerScreen root = shownScreen(activity);
        ShadowDownloadManager manager = shadowOf(downloads());
        pickFromItemMenu(root, "Documents", R.id.download);
        FolderDownloadDialog[] confirm = new FolderDownloadDialog[1];
        waitFor("confirmation", () -> (confirm[0] = dialog(root, FolderDownloadDialog.class)) != null && confirm[0].getDialog() != null && confirm[0].getDialog().isShowing());
        // No request is made while the confirmation is showing.
        assertEquals(0, manager.getRequestCount());
        ((AlertDialog) confirm[0].getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("folder's download", () -> manager.getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(lastDownload(manager)));
        // The folder is requested through the DownloadFolder method as a zip titled after the
        // folder.
        assertEquals("DownloadFolder", request.getUri().getQueryParameter("method"));
        assertEquals("application/zip", String.valueOf(request.getMimeType()));
        assertEquals("Documents.zip", String.valueOf(request.getTitle()));
    }
}
