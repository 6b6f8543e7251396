/*
 * Robolectric tests that call VideoStreamTask.launch on a file or folder listed in the briefcase
 * explorer and check where the stream goes: to FullPlayerActivity with no cast session, to the
 * cast device's media client when a session is on, or to a toast when the server answers a folder
 * with an error. Setup clears the ApiClient, SessionStore and CastManager singletons, starts
 * CloudServer, and sets the standard http and https proxy port properties to the server's proxy
 * port. briefcase() signs in, binds a plain Binder for the upload service, opens
 * NavDestinationContainer on the briefcase graph and waits for the list to fill, and listed() then
 * takes an entity from that list by name.
 */
package com.calrizo.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;

import androidx.fragment.app.Fragment;

import castdevice.DeviceMediaClient;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import androidx.navigation.fragment.NavHostFragment;

import app.cast.CastManager;
import app.explorer.items.ExplorerItem;
import app.navigation2.NavContainer;
import com.calrizo.SignedIn;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreen;
import com.calrizo.communication.ApiClient;
import com.calrizo.dashboard.ui.activity.NavDestinationContainer;
import com.calrizo.filetransfer.service.CalrizoFileUploadService;
import com.calrizo.objects.File;
import com.openaccess.R;

import dh.VideoMetadata;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.CloudServer;

/** Streaming a video from the briefcase explorer, as its Stream action launches it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoStreamTest {

    private CloudServer server;

    @Before
    public void server() throws Exception {
        // Static singletons would otherwise keep the previous test's client, session and cast
        // state; clearing them makes this test build new ones.
        ApiClient.instance = null;
        account.SessionStore.instance = null;
        CastManager.sharedInstance = null;
        // The server's own port properties are set before start, so CloudServer.start reads them.
        for (String port : new String[] {"proxyPort", "tlsPort", "httpPort"}) System.setProperty("stubserver." + port, "0");
        server = CloudServer.start(new java.io.File("stubs/stubserver/seed.json"));
        // Set after start, because the proxy port is only known once the server runs.
        for (String scheme : new String[] {"http", "https"}) System.setProperty(scheme + ".proxyPort", String.valueOf(server.proxyPort));
    }

    @After
    public void stop() {
        server.stop();
        CastManager.sharedInstance = null;
        // Stops Koin so the next test starts from a fresh context.
        GlobalContext.INSTANCE.stopKoin();
    }

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Checks before each idle, so it returns at once if already done; after 200 rounds of 50
        // ms it gives up silently and the caller's asserts decide.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** The briefcase root in the app's destination container, alice signed in. */
    private static NavDestinationContainer briefcase() throws Exception {
        SignedIn.as("alice@example.com", "alice-pass");
        // The container binds the upload service, and a plain Binder lets that bind succeed.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CalrizoFileUploadService.class), new Binder());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavDestinationContainer.class)
                .putExtras(NavContainer.Companion.navGraphArgs(R.navigation.nav_graph_briefcase));
        NavDestinationContainer activity = Robolectric.buildActivity(NavDestinationContainer.class, intent).setup().get();
        // Waits for both a shown explorer and a non-empty list, since the list loads from the
        // server after the screen appears.
        settleUntil(() -> shownScreen(activity) != null && !shownScreen(activity).getFileListAdapter().getAdapter().getCurrentList().isEmpty());
        return activity;
    }

    private static BriefcaseExplorerScreen shownScreen(NavDestinationContainer activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_destination_host_container);
        // The primary navigation fragment is the destination on show; the cast below fails if it
        // is not an explorer.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return (BriefcaseExplorerScreen) shown;
    }

    private static FileEntity listed(NavDestinationContainer activity, String name) {
        // Returns the first file row whose name matches; other item kinds are skipped.
        for (ExplorerItem item : shownScreen(activity).getFileListAdapter().getAdapter().getCurrentList()) {
            if (item instanceof ExplorerItem.FileItem && name.equals(((ExplorerItem.FileItem) item).file.getName())) {
                return ((ExplorerItem.FileItem) item).file;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** With no cast session the stream's URL from GetVideoStreamUrl opens the full player, with the file and the stream. */
    @Test
    public void streamOpensFullPlayer() throws Exception {
        NavDestinationContainer activity = briefcase();
        FileEntity welcome = listed(activity, "Welcome.txt");

        VideoStreamTask.launch(CastManager.getInstance(activity), activity, welcome, "Explorer Screen");
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda hand back the started intent; each call consumes one
        // recorded start.
        settleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(FullPlayerActivity.class.getName(), started[0].getComponent().getClassName());
        // The player gets the file as a serialized File extra carrying the same id.
        assertEquals(welcome.getId(), ((File) started[0].getSerializableExtra("com.calrizo.CalrizoIntent.EXTRA_FILE")).getId());
        VideoMetadata stream = (VideoMetadata) started[0].getSerializableExtra("com.calrizo.CalrizoIntent.VIDEO_META");
        // The manifest URL must end with the DownloadData query for this file's id; the URL itself
        // is the failure message.
        assertTrue(stream.manifestUrl, stream.manifestUrl.endsWith("Method=DownloadData&ID=" + welcome.getId()));
    }

    /** With a cast session on, the stream's manifest goes to the cast device, marked as the file's video stream, and no player opens. */
    @Test
    public void streamCastsWithSessionOn() throws Exception {
        NavDestinationContainer activity = briefcase();
        FileEntity welcome = listed(activity, "Welcome.txt");
        CastManager cast = CastManager.getInstance(activity);
        // Starting a session through the test cast context makes the launch go to the cast device
        // instead of the player.
        castdevice.CastContext.getSharedInstance(activity).getSessionManager().startSession("Living room TV");

        VideoStreamTask.launch(cast, activity, welcome, "Explorer Screen");
        // The list is taken before settling, and the lambda reads this same list as requests
        // arrive.
        List<MediaLoadRequestData> sent = ((DeviceMediaClient) cast.getRemoteMediaClient()).requests;
        settleUntil(() -> !sent.isEmpty());

        MediaInfo media = sent.get(0).getMediaInfo();
        assertTrue(media.getContentId(), media.getContentId().endsWith("Method=DownloadData&ID=" + welcome.getId()));
        // The custom data carries the file id and the focus target for the receiving device.
        assertEquals(welcome.getId(), media.getCustomData().getString("fileId"));
        assertEquals("VideoStream", media.getCustomData().getString("focusTarget"));
        // Casting must not also open the local player.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A folder has no stream: the server's error code ends in a toast, and no player opens. */
    @Test
    public void folderHasNoStream() throws Exception {
        NavDestinationContainer activity = briefcase();

        VideoStreamTask.launch(CastManager.getInstance(activity), activity, listed(activity, "Documents"), "Explorer Screen");
        // The expected text comes from resources so it matches whatever the app's locale shows.
        String unable = activity.getString(R.string.unable_to_stream_video);
        settleUntil(() -> unable.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(unable, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
