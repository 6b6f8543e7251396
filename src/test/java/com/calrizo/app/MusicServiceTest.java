package com.calrizo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.koin.java.KoinJavaComponent.get;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.calrizo.SignedIn;
import com.calrizo.communication.ApiClient;
import com.calrizo.dashboard.ui.activity.NavDestinationContainer;
import com.calrizo.filetransfer.service.CalrizoFileUploadService;
import com.calrizo.music.data.dto.MusicFileDto;
import com.calrizo.music.ui.screens.MusicPlayerScreen;
import com.openaccess.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import account.SessionStore;
import app.cast.CastManager;
import castdevice.DeviceMediaClient;
import com.google.android.gms.cast.MediaInfo;
import app.navigation2.NavContainer;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import music.playlist.UploadDao;
import playlist.ClearPlaylistDialogFragment;
import queue.PlayQueue;
import stubserver.CloudServer;

/**
 * The player screen as the music tab opens it ("Music player" on the music home) against the
 * stand-in: it binds MusicService, whose media player (Robolectric's, the host) gets each track's
 * GetInlineData stream URL; the stored playlist (t1, t2, t3) is the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    private CloudServer server;
    private final List<String> sources = new ArrayList<>();
    private MusicService service;
    private MusicPlayerScreen screen;

    @Before
    public void setUp() throws Exception {
        ApiClient.instance = null;
        SessionStore.instance = null;
        CastManager.sharedInstance = null;
        ShadowMediaPlayer.resetStaticState();
        server = CloudServer.start(new File("stubs/stubserver/seed.json"));
        SignedIn.as("alice@example.com", "alice-pass");
        UploadDao dao = get(UploadDao.class);
        List<MusicFileDto> rows = Arrays.asList(
                new MusicFileDto("t1", "One", null, null, null, null, null, 1001),
                new MusicFileDto("t2", "Two", null, null, null, null, null, 1001),
                new MusicFileDto("t3", "Three", null, null, null, null, null, 1001));
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, cont) -> dao.insertAll(rows, (Continuation) cont));
        // Every stream is a minute long and prepares at once; the URL asked for is recorded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                Field f = source.getClass().getDeclaredField("dataSource");
                f.setAccessible(true);
                sources.add((String) f.get(source));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
    }

    @After
    public void tearDown() {
        server.stop();
        CastManager.sharedInstance = null;
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the player screen from the music home; waits until the service is bound and the queue loaded. */
    private void openPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CalrizoFileUploadService.class), new Binder());
        service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        Intent intent = new Intent(app, NavDestinationContainer.class).putExtras(NavContainer.Companion.navGraphArgs(R.navigation.nav_graph_music));
        AppCompatActivity activity = Robolectric.buildActivity(NavDestinationContainer.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_destination_host_container);
        PlayQueue queue = get(PlayQueue.class);
        for (int i = 0; i < 100; i++) {
            idle();
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            if (shown instanceof MusicPlayerScreen && ((MusicPlayerScreen) shown).musicPlayer != null && queue.tracks.size() == 3) {
                screen = (MusicPlayerScreen) shown;
                return;
            }
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, "Music player", View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                if (v.isShown() && v.hasOnClickListeners()) v.performClick();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("player screen never connected with the stored playlist");
    }

    private void click(int id) {
        screen.requireView().findViewById(id).performClick();
        idle();
    }

    private MediaPlayer player() {
        return service.musicPlayer.player;
    }

    private void assertPlaying(String id, ShadowMediaPlayer.State state) {
        String url = sources.get(sources.size() - 1);
        assertTrue(url, url.contains("GetInlineData") && url.contains("=" + id));
        assertEquals(id, service.getCurrentTrack().getId());
        assertEquals(state, shadowOf(player()).getState());
    }

    @Test
    public void playPauseNextPreviousAndSeekReachTheMediaPlayer() throws Exception {
        openPlayer();
        click(R.id.playButton);
        assertPlaying("t1", ShadowMediaPlayer.State.STARTED);
        click(R.id.nextButton);
        assertPlaying("t2", ShadowMediaPlayer.State.STARTED);
        click(R.id.prevButton);
        assertPlaying("t1", ShadowMediaPlayer.State.STARTED);
        click(R.id.playButton);
        assertPlaying("t1", ShadowMediaPlayer.State.PAUSED);
        click(R.id.playButton);
        assertPlaying("t1", ShadowMediaPlayer.State.STARTED);
        service.restoreTrack(service.playQueue.tracks.get(2), 42000, false);
        idle();
        assertPlaying("t3", ShadowMediaPlayer.State.STARTED);
        assertEquals(42000, player().getCurrentPosition());
    }

    /** Past the last track the player stops unless wrapping (setShuffle, as on the cast player) is on. */
    @Test
    public void theQueueEndStopsOrWrapsToTheFirstTrack() throws Exception {
        openPlayer();
        service.setTrack(service.playQueue.tracks.get(2));
        idle();
        service.setShuffle(true);
        service.skipNext();
        idle();
        assertPlaying("t1", ShadowMediaPlayer.State.STARTED);
        service.skipPrevious();
        idle();
        assertPlaying("t3", ShadowMediaPlayer.State.STARTED);
        service.setShuffle(false);
        service.skipNext();
        idle();
        assertNull(service.getCurrentTrack());
        assertNull(player());
    }

    /** With a cast session on, the screen plays through the cast player: the first track's download stream is loaded on the cast device. */
    @Test
    public void withACastSessionTheTrackIsLoadedOnTheCastDevice() throws Exception {
        castdevice.CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager().startSession("Kitchen speaker");
        openPlayer();
        click(R.id.playButton);

        MediaInfo media = ((DeviceMediaClient) CastManager.getInstance(RuntimeEnvironment.getApplication()).getRemoteMediaClient()).requests.get(0).getMediaInfo();
        assertTrue(media.getContentId(), media.getContentId().contains("DownloadData") && media.getContentId().contains("=t1"));
        assertEquals("t1", media.getCustomData().getString("fileId"));
        assertEquals("One", media.getMetadata().getString("com.google.android.gms.cast.metadata.TITLE"));
        assertTrue(sources.isEmpty());
    }

    @Test
    public void aFinishedTrackPlaysTheNext() throws Exception {
        openPlayer();
        click(R.id.playButton);
        shadowOf(player()).invokeCompletionListener();
        idle();
        assertPlaying("t2", ShadowMediaPlayer.State.STARTED);
    }

    /** Clear on the player's menu, confirmed, empties the stored playlist and the queue. */
    @Test
    public void clearingFromThePlayerMenuEmptiesStoreAndQueue() throws Exception {
        openPlayer();
        shadowOf(screen.requireActivity()).clickMenuItem(R.id.clear_playlist);
        idle();
        for (Fragment f : screen.getParentFragmentManager().getFragments()) {
            if (f instanceof ClearPlaylistDialogFragment) {
                ((AlertDialog) ((ClearPlaylistDialogFragment) f).dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        UploadDao dao = get(UploadDao.class);
        for (int i = 0; i < 100 && !service.playQueue.tracks.isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(service.playQueue.tracks.isEmpty());
        assertTrue(((List<?>) BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, cont) -> dao.getAll((Continuation) cont))).isEmpty());
    }
}
