/*
 * Drives the music player screen end to end under Robolectric. Each test starts CloudServer, signs
 * in, stores a three-track playlist (t1, t2, t3) through UploadDao, opens the music navigation
 * graph in NavDestinationContainer and clicks through to the player. MusicService is created by
 * hand and registered as the answer to bindService, so the screen talks to the same instance the
 * test inspects. ShadowMediaPlayer's info provider records each data source it is given, and
 * assertPlaying reads the last one to see which stream was loaded. Static singletons are cleared
 * before each test, and the server and Koin are stopped after it.
 */
package com.calrizo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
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
    /**
     * URLs in the order the local media player received them. The last entry belongs to the most
     * recent track load, and the list stays empty when playback goes to a cast device.
     */
    private final List<String> sources = new ArrayList<>();
    private MusicService service;
    private MusicPlayerScreen screen;
    private ActivityController<NavDestinationContainer> controller;

    @Before
    public void setUp() throws Exception {
        // These static instances live on across tests in this JVM. Clearing them makes them be
        // built again for this test's application and server.
        ApiClient.instance = null;
        SessionStore.instance = null;
        CastManager.sharedInstance = null;
        // Clears shadow statics left by earlier tests, including any previous info provider,
        // before the new provider is set below.
        ShadowMediaPlayer.resetStaticState();
        server = CloudServer.start(new File("stubs/stubserver/seed.json"));
        SignedIn.as("alice@example.com", "alice-pass");
        UploadDao dao = get(UploadDao.class);
        List<MusicFileDto> rows = Arrays.asList(
                new MusicFileDto("t1", "One", null, null, null, null, null, 1001),
                new MusicFileDto("t2", "Two", null, null, null, null, null, 1001),
                new MusicFileDto("t3", "Three", null, null, null, null, null, 1001));
        // The raw Function2 and Continuation casts let Java pass a lambda where Kotlin expects a
        // suspending call. The rows are inserted before the screen opens, so the queue can load
        // all three.
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, cont) -> dao.insertAll(rows, (Continuation) cont));
        // Every stream is a minute long and prepares at once; the URL asked for is recorded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                // The data source keeps its URL in a private dataSource field, which is read
                // through reflection. If the field is missing, the test fails at once.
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
        // Cleared again so a cast manager created during a cast test does not carry over into
        // later tests.
        CastManager.sharedInstance = null;
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    private void idle() {
        // Runs the tasks due now on the paused main looper. Delayed tasks wait until the looper's
        // clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the player screen from the music home; waits until the service is bound and the queue loaded. */
    private void openPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Binds to the upload service get a plain Binder, so they receive an answer without that
        // service running.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CalrizoFileUploadService.class), new Binder());
        // The music service is created once by hand and its own binder is registered. The screen's
        // bind then connects to this instance, which the test reads through the service field.
        service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        // Opens the container on the music navigation graph. visible() attaches the window so that
        // isShown checks and clicks work.
        Intent intent = new Intent(app, NavDestinationContainer.class).putExtras(NavContainer.Companion.navGraphArgs(R.navigation.nav_graph_music));
        controller = Robolectric.buildActivity(NavDestinationContainer.class, intent).setup().visible();
        AppCompatActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_destination_host_container);
        PlayQueue queue = get(PlayQueue.class);
        // Up to 100 rounds, each one idling the main looper. A round ends the wait if the player
        // screen is ready. Otherwise it clicks every shown, clickable view whose text matches
        // Music player, then sleeps 50 ms. Clicking on each round copes with the music home
        // appearing late. After about 5 seconds of sleeping the test fails.
        for (int i = 0; i < 100; i++) {
            idle();
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            // All three conditions are needed: the fragment can be shown before the service
            // connects and before the playlist has loaded from the database.
            if (shown instanceof MusicPlayerScreen && ((MusicPlayerScreen) shown).musicPlayer != null && queue.tracks.size() == 3) {
                screen = (MusicPlayerScreen) shown;
                return;
            }
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, "Music player", View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                // hasOnClickListeners keeps plain labels with the same text from being clicked.
                if (v.isShown() && v.hasOnClickListeners()) v.performClick();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("player screen never connected with the stored playlist");
    }

    private void click(int id) {
        // Idling after the click lets work the click posted to the main thread run before anything
        // is asserted.
        screen.requireView().findViewById(id).performClick();
        idle();
    }

    private MediaPlayer player() {
        // The service's player holder. The last test shows it is null once playback stops at the
        // end of the queue.
        return service.musicPlayer.player;
    }

    /**
     * Checks one track from three sides: the last URL given to the media player is a GetInlineData
     * request containing =id, the service reports id as current, and the shadow player is in the
     * given state. For example, after next from t1 the last source must contain =t2 and the state
     * must be STARTED.
     */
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
        // The play button toggles: pressed on the playing t1 it pauses, pressed again it resumes
        // the same track.
        click(R.id.playButton);
        assertPlaying("t1", ShadowMediaPlayer.State.PAUSED);
        click(R.id.playButton);
        assertPlaying("t1", ShadowMediaPlayer.State.STARTED);
        // Loads the third queue entry at 42 000 ms through the service directly, without the
        // screen. The player must end up started on t3 at exactly that position.
        service.restoreTrack(service.playQueue.tracks.get(2), 42000, false);
        idle();
        assertPlaying("t3", ShadowMediaPlayer.State.STARTED);
        assertEquals(42000, player().getCurrentPosition());
    }

    /** Past the last track the player stops unless the repeat button is on (wrapping: setRepeat, as on the cast player). */
    @Test
    public void theQueueEndStopsOrWrapsToTheFirstTrack() throws Exception {
        openPlayer();
        // Starts from the last track, so the next skip crosses the end of the queue.
        service.setTrack(service.playQueue.tracks.get(2));
        idle();
        // With repeat on, skipping past t3 wraps to t1, and skipping back from t1 wraps to t3.
        click(R.id.repeatButton);
        service.skipNext();
        idle();
        assertPlaying("t1", ShadowMediaPlayer.State.STARTED);
        service.skipPrevious();
        idle();
        assertPlaying("t3", ShadowMediaPlayer.State.STARTED);
        // With repeat off, the same skip past the end stops playback: no current track and no
        // player held by the service.
        click(R.id.repeatButton);
        service.skipNext();
        idle();
        assertNull(service.getCurrentTrack());
        assertNull(player());
    }

    /** With a cast session on, the screen plays through the cast player: the first track's download stream is loaded on the cast device. */
    @Test
    public void withACastSessionTheTrackIsLoadedOnTheCastDevice() throws Exception {
        // The cast session exists before the screen opens, so the first play goes through the cast
        // player.
        castdevice.CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager().startSession("Kitchen speaker");
        openPlayer();
        click(R.id.playButton);

        // The cast client's requests list records each load. The first request carries the media
        // sent when play was pressed.
        MediaInfo media = ((DeviceMediaClient) CastManager.getInstance(RuntimeEnvironment.getApplication()).getRemoteMediaClient()).requests.get(0).getMediaInfo();
        // The cast device gets a DownloadData URL, while local playback uses GetInlineData.
        assertTrue(media.getContentId(), media.getContentId().contains("DownloadData") && media.getContentId().contains("=t1"));
        assertEquals("t1", media.getCustomData().getString("fileId"));
        assertEquals("One", media.getMetadata().getString("com.google.android.gms.cast.metadata.TITLE"));
        // No source reached the local media player, so nothing played on the device itself.
        assertTrue(sources.isEmpty());
    }

    /** The shuffle button plays the queue in a shuffled order of its tracks; pressed again, in playlist order. */
    @Test
    public void theShuffleButtonPlaysTheQueueInShuffledOrder() throws Exception {
        openPlayer();
        click(R.id.shuffleButton);
        // Copied right after the click, so the expected order stays fixed even if the queue's list
        // changes later.
        List<?> shuffled = new ArrayList<>(service.playQueue.shuffledTracks);
        assertTrue(service.isShuffle());
        // Compared as sets: shuffling must reorder the tracks without adding or dropping any.
        assertEquals(new java.util.HashSet<>(service.playQueue.tracks), new java.util.HashSet<>(shuffled));
        click(R.id.playButton);
        assertPlaying(((com.calrizo.music.domain.entity.MusicFileEntity) shuffled.get(0)).getId(), ShadowMediaPlayer.State.STARTED);
        click(R.id.nextButton);
        assertPlaying(((com.calrizo.music.domain.entity.MusicFileEntity) shuffled.get(1)).getId(), ShadowMediaPlayer.State.STARTED);
        click(R.id.shuffleButton);
        assertFalse(service.isShuffle());
        // With shuffle off, the active queue is the playlist-order list object itself.
        assertSame(service.playQueue.tracks, service.getActiveQueue());
    }

    /** Repeat chosen on the screen, then a cast session: back on the screen, the cast player takes repeat as repeat (wrapping) and shuffle as shuffle. */
    @Test
    public void theCastPlayerTakesRepeatAndShuffleUnderTheirOwnNames() throws Exception {
        openPlayer();
        click(R.id.repeatButton);
        castdevice.CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager().startSession("Kitchen speaker");
        // Pausing, stopping, starting and resuming the activity makes the screen take up its
        // player again now that a cast session is on.
        controller.pause().stop();
        controller.start().resume();
        idle();
        app.cast.MusicPlayer cast = CastManager.getInstance(RuntimeEnvironment.getApplication()).musicPlayer;
        // The screen now holds the cast manager's player, which carries over repeat from the
        // screen and keeps shuffle off.
        assertSame(cast, screen.musicPlayer);
        assertTrue(cast.repeatEnabled);
        assertFalse(cast.shuffled);
    }

    /** The track rows as shown, by title. */
    private List<String> trackNames() {
        // Reads only the rows the RecyclerView currently has as children, which with three tracks
        // is all of them.
        RecyclerView list = screen.requireView().findViewById(R.id.music_player_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.trackName)).getText().toString());
        }
        return names;
    }

    private void awaitTracks(List<String> names) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep plus an idle. The assertion afterwards reports the
        // titles last seen if they never matched.
        for (int i = 0; i < 100 && !trackNames().equals(names); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(names, trackNames());
    }

    private View trackRow(String name) {
        RecyclerView list = screen.requireView().findViewById(R.id.music_player_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares against any CharSequence, so styled text in the TextView
            // still matches.
            if (name.contentEquals(((TextView) row.findViewById(R.id.trackName)).getText())) return row;
        }
        throw new AssertionError(name + " not listed");
    }

    /** Presses the track's row for longer than a long press takes. */
    private void longPress(String name) {
        RecyclerView list = screen.requireView().findViewById(R.id.music_player_list);
        View row = trackRow(name);
        // Touch coordinates are the row's centre in the list's own coordinates, since getX and
        // getY are relative to the parent.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the paused looper's clock past the long-press timeout, so the pending
        // long-press callback fires while the finger is still down.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // The up event uses the same down time and ends the gesture after the long press has been
        // handled.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The player lists the playlist's tracks; tapping one plays it. */
    @Test
    public void theListShowsThePlaylistAndATappedTrackPlays() throws Exception {
        openPlayer();
        awaitTracks(Arrays.asList("One", "Two", "Three"));
        // Rows take a tap a second after the last one (the test clock starts near zero).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        trackRow("Three").performClick();
        // The tap starts loading the track. The loop waits until a track is current and a source
        // has been recorded before asserting.
        for (int i = 0; i < 100 && (service.getCurrentTrack() == null || sources.isEmpty()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertPlaying("t3", ShadowMediaPlayer.State.STARTED);
    }

    /** A long press on two tracks selects them; the selection's remove takes them out of the stored playlist, the list and the queue. */
    @Test
    public void removingTheSelectedTracksTakesThemOutOfThePlaylist() throws Exception {
        openPlayer();
        awaitTracks(Arrays.asList("One", "Two", "Three"));
        longPress("One");
        longPress("Two");
        // Two long presses leave both rows selected, and the action mode's title counts them.
        assertEquals("2 tracks selected", screen.actionMode.getTitle().toString());
        // performIdentifierAction returns true only when the remove item was found and handled.
        assertTrue(screen.actionMode.getMenu().performIdentifierAction(R.id.remove, 0));
        awaitTracks(Arrays.asList("Three"));
        UploadDao dao = get(UploadDao.class);
        List<?> stored = (List<?>) BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, cont) -> dao.getAll((Continuation) cont));
        assertEquals(1, stored.size());
        assertEquals("t3", ((MusicFileDto) stored.get(0)).getFileId());
        assertEquals(1, service.playQueue.tracks.size());
        assertEquals("t3", service.playQueue.tracks.get(0).getId());
        // Removing ends the action mode, so the screen no longer holds one.
        assertNull(screen.actionMode);
    }

    @Test
    public void aFinishedTrackPlaysTheNext() throws Exception {
        openPlayer();
        click(R.id.playButton);
        // Fires the completion callback as if t1 had reached its end. The service must move on and
        // start t2.
        shadowOf(player()).invokeCompletionListener();
        idle();
        assertPlaying("t2", ShadowMediaPlayer.State.STARTED);
    }

    /** Clear on the player's menu, confirmed, empties the stored playlist and the queue. */
    @Test
    public void clearingFromThePlayerMenuEmptiesStoreAndQueue() throws Exception {
        openPlayer();
        // Selects the clear item through the activity's options menu, as a user would.
        shadowOf(screen.requireActivity()).clickMenuItem(R.id.clear_playlist);
        idle();
        // The confirmation dialog is a fragment on the screen's parent fragment manager. Its
        // positive button confirms the clear.
        for (Fragment f : screen.getParentFragmentManager().getFragments()) {
            if (f instanceof ClearPlaylistDialogFragment) {
                ((AlertDialog) ((ClearPlaylistDialogFragment) f).dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        UploadDao dao = get(UploadDao.class);
        // Clearing finishes in the background. The loop polls until the queue is empty, and then
        // the stored playlist is checked as well.
        for (int i = 0; i < 100 && !service.playQueue.tracks.isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(service.playQueue.tracks.isEmpty());
        assertTrue(((List<?>) BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) (scope, cont) -> dao.getAll((Continuation) cont))).isEmpty());
    }
}
