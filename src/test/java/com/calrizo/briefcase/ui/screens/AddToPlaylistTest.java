/*
 * Robolectric test for adding a track to the playlist from its row menu in the briefcase explorer,
 * backed by a local CloudServer started from the seed file. Each test resets the ApiClient and
 * SessionStore singletons, starts the server and signs in, in that order; tearDown stops the
 * server and the global Koin context. The test empties UploadDao and opens the briefcase graph. It
 * then opens the Music folder and picks the row menu's add entry twice for the same file. After
 * each pick it reads the DAO back through stored() and checks that exactly one row is kept. It
 * also checks that PlaylistSelectionState holds one file.
 */
package com.calrizo.briefcase.ui.screens;

import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.file;
import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.names;
import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.openGraph;
import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.settle;
import static com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreenTest.shownScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.koin.java.KoinJavaComponent.get;

import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.calrizo.SignedIn;
import com.calrizo.communication.ApiClient;
import com.calrizo.dashboard.ui.activity.NavDestinationContainer;
import com.calrizo.music.data.dto.MusicFileDto;
import com.openaccess.R;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import account.SessionStore;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import music.playlist.UploadDao;
import playlist.PlaylistSelectionState;
import stubserver.CloudServer;

/** Add to playlist from a track's menu in the explorer, against the stand-in: stored in tbl_music_playlist once. */
@RunWith(RobolectricTestRunner.class)
public class AddToPlaylistTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        // The static ApiClient and SessionStore instances are nulled before the server starts and
        // sign-in runs, so an instance left by an earlier test in the same JVM is not reused.
        ApiClient.instance = null;
        SessionStore.instance = null;
        server = CloudServer.start(new File("stubs/stubserver/seed.json"));
        SignedIn.as("alice@example.com", "alice-pass");
    }

    @After
    public void tearDown() {
        server.stop();
        // Stops the global Koin context so the next test does not find one still running.
        GlobalContext.INSTANCE.stopKoin();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<MusicFileDto> stored() throws InterruptedException {
        UploadDao dao = get(UploadDao.class);
        // getAll is a suspend function, so it is called from Java through runBlocking: the raw
        // Function2 lambda passes runBlocking's continuation on to the DAO call, which runs on the
        // IO dispatcher while this thread blocks until the list is returned.
        return (List<MusicFileDto>) BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, cont) -> dao.getAll((Continuation) cont));
    }

    /** Opens the menu of the listed file's row. */
    private static PopupMenu menuOf(BriefcaseExplorerScreen screen, String name) throws InterruptedException {
        RecyclerView list = screen.getBinding().recyclerView;
        // names() counts only file rows, while the adapter may hold extra rows ahead of them, so
        // the difference is added as an offset. For example, 4 files in an adapter of 5 items
        // gives an offset of 1, so the file at name index 2 is at adapter position 3. The formula
        // holds only while every extra row comes before the files.
        int position = names(screen).indexOf(name) + (list.getAdapter().getItemCount() - names(screen).size());
        // Throws NullPointerException if that row has no view holder, which happens when the row
        // is not laid out.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.moreOptions).performClick();
        settle();
        // The popup the click just showed is read from Robolectric's shadow, which keeps the most
        // recently shown PopupMenu.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void addFromMenu(BriefcaseExplorerScreen screen, String name) throws InterruptedException {
        PopupMenu menu = menuOf(screen, name);
        // Checking visibility first makes the test fail if the entry is hidden, instead of the
        // hidden entry being run anyway.
        assertTrue(menu.getMenu().findItem(R.id.addToPlaylist).isVisible());
        menu.getMenu().performIdentifierAction(R.id.addToPlaylist, 0);
        settle();
    }

    @Test
    public void aTrackAddedTwiceFromItsMenuIsStoredOnce() throws Exception {
        UploadDao dao = get(UploadDao.class);
        // Empties the stored playlist rows first, so the counts below start from zero.
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, cont) -> dao.clear((Continuation) cont));
        NavDestinationContainer activity = openGraph(R.navigation.nav_graph_briefcase);
        BriefcaseExplorerScreen root = shownScreen(activity);
        // The view model shows the entry for audio files only.
        assertFalse(menuOf(root, "Welcome.txt").getMenu().findItem(R.id.addToPlaylist).isVisible());
        root.getViewModel().openFileViewer(file(root, "Music"));
        settle();
        BriefcaseExplorerScreen music = shownScreen(activity);
        // The file's id is taken before adding, to compare with the fileId the DAO stores.
        String id = file(music, "Intro.mp3").getId();

        addFromMenu(music, "Intro.mp3");
        assertEquals(1, stored().size());
        assertEquals(id, stored().get(0).getFileId());
        // A second add of the same track must leave the stored rows at one and the selection at
        // one file.
        addFromMenu(music, "Intro.mp3");
        assertEquals(1, stored().size());
        assertEquals(1, ((PlaylistSelectionState) get(PlaylistSelectionState.class)).getFiles().size());
    }
}
