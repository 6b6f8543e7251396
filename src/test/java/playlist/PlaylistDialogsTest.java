package playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.koin.java.KoinJavaComponent.get;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.calrizo.SignedIn;
import com.calrizo.app.MusicService;
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.communication.ApiClient;
import com.calrizo.dashboard.ui.activity.NavDestinationContainer;
import com.calrizo.filetransfer.service.CalrizoFileUploadService;
import com.calrizo.music.data.dto.MusicFileDto;
import com.calrizo.music.ui.screens.MusicPlayerScreen;
import com.openaccess.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import account.SessionStore;
import app.navigation2.NavContainer;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import music.playlist.UploadDao;
import queue.PlayQueue;
import stubserver.CloudServer;

/**
 * Adding to the playlist (the dialog the explorer's add-to-playlist action opens) and clearing it
 * (the player screen's menu), against the stand-in; tbl_music_playlist holds the playlist.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistDialogsTest {
    private CloudServer server;
    private UserAccountWithTokensEntity account;

    @Before
    public void setUp() throws Exception {
        ApiClient.instance = null;
        SessionStore.instance = null;
        server = CloudServer.start(new File("stubs/stubserver/seed.json"));
        account = SignedIn.as("alice@example.com", "alice-pass");
        await(UploadDao.class, 0, null);
    }

    @After
    public void tearDown() {
        server.stop();
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    /** kind 0 clears the table, 1 inserts rows, 2 reads it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<MusicFileDto> await(Class<UploadDao> type, int kind, List<MusicFileDto> rows) throws InterruptedException {
        UploadDao dao = get(type);
        return (List<MusicFileDto>) BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, cont) ->
                kind == 0 ? dao.clear((Continuation) cont) : kind == 1 ? dao.insertAll(rows, (Continuation) cont) : dao.getAll((Continuation) cont));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTrackAddedTwiceIsStoredOnce() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        FileEntity track = new FileEntity();
        track.setId(fileId("Intro.mp3"));
        track.setName("Intro.mp3");
        track.setAccountId(account.getUserAccount().getAccountId());
        for (int round = 0; round < 2; round++) {
            AddToPlaylistDialogFragment dialog = new AddToPlaylistDialogFragment();
            dialog.file = track;
            dialog.attachForResult(host, 0);
            for (int i = 0; i < 200 && dialog.isAdded(); i++) {
                idle();
                Thread.sleep(50);
            }
            assertTrue("dialog never finished", !dialog.isAdded());
        }
        List<MusicFileDto> stored = await(UploadDao.class, 2, null);
        assertEquals(1, stored.size());
        assertEquals(track.getId(), stored.get(0).getFileId());
        assertEquals(1, get(PlaylistSelectionState.class).getFiles().size());
    }

    @Test
    public void clearingFromThePlayerMenuEmptiesTableAndQueue() throws Exception {
        await(UploadDao.class, 1, Arrays.asList(new MusicFileDto("t1", "One", null, null, null, null, null, 1001),
                new MusicFileDto("t2", "Two", null, null, null, null, null, 1001)));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CalrizoFileUploadService.class), new Binder());
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        Intent intent = new Intent(app, NavDestinationContainer.class).putExtras(NavContainer.Companion.navGraphArgs(R.navigation.nav_graph_music));
        AppCompatActivity activity = Robolectric.buildActivity(NavDestinationContainer.class, intent).setup().visible().get();
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_destination_host_container);
        navHost.getNavController().navigate(R.id.music_player_screen);
        PlayQueue queue = get(PlayQueue.class);
        for (int i = 0; i < 100 && queue.tracks.size() != 2; i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(2, queue.tracks.size());
        MusicPlayerScreen screen = (MusicPlayerScreen) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.clear_playlist));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && !queue.tracks.isEmpty(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(queue.tracks.isEmpty());
        assertTrue(await(UploadDao.class, 2, null).isEmpty());
    }

    /** The id the stand-in gave a seed file (its store is package-private, so read it here). */
    private String fileId(String name) throws Exception {
        Object store = server.store;
        Field nodes = store.getClass().getDeclaredField("nodes");
        nodes.setAccessible(true);
        for (Object node : ((Map<?, ?>) nodes.get(store)).values()) {
            Field n = node.getClass().getDeclaredField("name");
            n.setAccessible(true);
            if (name.equals(n.get(node))) {
                Field id = node.getClass().getDeclaredField("id");
                id.setAccessible(true);
                return (String) id.get(node);
            }
        }
        throw new AssertionError("no seed file " + name);
    }
}
