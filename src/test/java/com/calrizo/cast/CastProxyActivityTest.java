/*
 * Checks where the cast proxy activity forwards a tap. The shared cast manager's playback source
 * is set first; the proxy then finishes during setup, and its next started intent is either
 * resolved and launched into the destination container or read for its component. A separate check
 * loads the Cast options provider named in the manifest meta-data and confirms that notification
 * and expanded-controller taps both target the proxy. Each test starts with cleared singletons, a
 * freshly started stub cloud server and a signed-in account, and stops the server and Koin
 * afterwards.
 */
package com.calrizo.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.openaccess.R;

import app.cast.CastManager;
import app.cast.PlaybackSource;
import com.calrizo.SignedIn;
import com.calrizo.app.MusicService;
import com.calrizo.communication.ApiClient;
import com.calrizo.dashboard.ui.activity.NavDestinationContainer;
import com.calrizo.expcontrols.ExpandedControlsActivity;
import com.calrizo.filetransfer.service.CalrizoFileUploadService;
import com.calrizo.music.ui.screens.MusicPlayerScreen;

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

/** The cast notification and mini controller open CastProxyActivity, which opens the player of the cast's source. */
@RunWith(RobolectricTestRunner.class)
public class CastProxyActivityTest {

    private CloudServer server;

    @Before
    public void reset() throws Exception {
        // Static singletons are cleared so that instances built by an earlier test on another
        // application are not reused here.
        CastManager.sharedInstance = null;
        ApiClient.instance = null;
        account.SessionStore.instance = null;
        server = CloudServer.start(new java.io.File("stubs/stubserver/seed.json"));
        SignedIn.as("alice@example.com", "alice-pass");
    }

    @After
    public void stop() {
        server.stop();
        // Koin is stopped so that the next test's application can start it again.
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * The source must be set on the shared manager before the proxy is built, since setup runs its
     * create, start and resume. The proxy must already be finishing, and the returned intent is
     * null if it started nothing.
     */
    private static Intent openedFor(PlaybackSource source) {
        CastManager.getInstance(RuntimeEnvironment.getApplication()).playbackSource = source;
        CastProxyActivity proxy = Robolectric.buildActivity(CastProxyActivity.class).setup().get();
        assertTrue(proxy.isFinishing());
        return shadowOf(proxy).getNextStartedActivity();
    }

    /** Music on the cast: the music player action, kept in the app, opens the music player screen in the destination container. */
    @Test
    public void musicOpensMusicPlayer() {
        Intent intent = openedFor(PlaybackSource.MusicPlayer);

        assertEquals("com.calrizo.action.OPEN_MUSIC_PLAYER", intent.getAction());
        // The action is resolved through the package manager, so the check passes only if an
        // activity in this app declares it; a null result fails on the field access below.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(NavDestinationContainer.class.getName(), target.activityInfo.name);
        assertTrue(shownBy(intent) instanceof MusicPlayerScreen);
    }

    /**
     * Opens the container with the forwarded intent and returns the fragment that its navigation
     * host shows on top.
     */
    private static Object shownBy(Intent intent) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Both services are registered so that their bind calls hand back these component names
        // and binders.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CalrizoFileUploadService.class), new Binder());
        // The music service gets the binder that a created instance returns from onBind, not a
        // plain Binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.buildService(MusicService.class).create().get().onBind(null));
        NavDestinationContainer container = Robolectric.buildActivity(NavDestinationContainer.class, intent).setup().get();
        // The main looper is idled so that queued navigation runs before the host's fragments are
        // read.
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) container.getSupportFragmentManager().findFragmentById(R.id.nav_destination_host_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A video on the cast: the expanded cast controls. */
    @Test
    public void videoOpensExpandedControls() {
        assertEquals(ExpandedControlsActivity.class.getName(), openedFor(PlaybackSource.VideoStream).getComponent().getClassName());
    }

    /** The Cast framework takes its options from the provider the manifest names: the brand's receiver, taps to the proxy. */
    @Test
    public void manifestsOptionsProviderPointsAtProxy() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        String name = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
        // The provider is built through its declared no-argument constructor, which must exist and
        // be reachable for this to succeed.
        CastOptions options = ((OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance()).getCastOptions(app);

        assertEquals(app.getString(R.string.cast_receiver_id), options.getReceiverApplicationId());
        // Expanded-controller and notification taps both name the proxy, which then chooses the
        // screen by playback source.
        assertEquals(CastProxyActivity.class.getName(), options.getCastMediaOptions().getExpandedControllerActivityClassName());
        assertEquals(CastProxyActivity.class.getName(), options.getCastMediaOptions().getNotificationOptions().getTargetActivityClassName());
    }
}
