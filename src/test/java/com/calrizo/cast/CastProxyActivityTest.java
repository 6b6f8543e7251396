package com.calrizo.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.openaccess.R;

import app.cast.CastManager;
import app.cast.PlaybackSource;
import com.calrizo.dashboard.ui.activity.NavDestinationContainer;
import com.calrizo.expcontrols.ExpandedControlsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cast notification and mini controller open CastProxyActivity, which opens the player of the cast's source. */
@RunWith(RobolectricTestRunner.class)
public class CastProxyActivityTest {

    @Before
    public void reset() {
        CastManager.sharedInstance = null;
    }

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static Intent openedFor(PlaybackSource source) {
        CastManager.getInstance(RuntimeEnvironment.getApplication()).playbackSource = source;
        CastProxyActivity proxy = Robolectric.buildActivity(CastProxyActivity.class).setup().get();
        assertTrue(proxy.isFinishing());
        return shadowOf(proxy).getNextStartedActivity();
    }

    /** Music on the cast: the music player action, kept in the app, reaches the destination container. */
    @Test
    public void musicOpensMusicPlayer() {
        Intent intent = openedFor(PlaybackSource.MusicPlayer);

        assertEquals("com.calrizo.action.OPEN_MUSIC_PLAYER", intent.getAction());
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(NavDestinationContainer.class.getName(), target.activityInfo.name);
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
        CastOptions options = ((OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance()).getCastOptions(app);

        assertEquals(app.getString(R.string.cast_receiver_id), options.getReceiverApplicationId());
        assertEquals(CastProxyActivity.class.getName(), options.getCastMediaOptions().getExpandedControllerActivityClassName());
        assertEquals(CastProxyActivity.class.getName(), options.getCastMediaOptions().getNotificationOptions().getTargetActivityClassName());
    }
}
