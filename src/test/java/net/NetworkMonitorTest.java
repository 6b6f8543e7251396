/*
 * Checks that the monitor turns system connectivity broadcasts into the in-app broadcast. A local
 * receiver records the monitor's connected and wifi fields at the moment each in-app broadcast
 * arrives. Robolectric's ConnectivityManager shadow first reports no network and then a connected
 * Wi-Fi network, each followed by a CONNECTIVITY_ACTION broadcast.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The monitor's receiver turns the system's connectivity broadcasts into the in-app
 * com.calrizo.net.ACTION_NETWORK_CHANGED broadcast, its state already updated.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    @After
    public void tearDown() {
        // Clears the singleton, so the next test's getInstance builds a monitor for its own
        // application instead of reusing this one.
        NetworkMonitor.instance = null;
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void connectivityChangeIsBroadcastInsideTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkMonitor monitor = NetworkMonitor.getInstance(app);
        List<String> seen = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the fields when the broadcast is delivered, so each entry records the
                // state the monitor held when it broadcast.
                seen.add((monitor.connected ? "connected" : "offline") + (monitor.wifi ? "+wifi" : ""));
            }
        }, new IntentFilter("com.calrizo.net.ACTION_NETWORK_CHANGED"));

        shadowOf(cm).setActiveNetworkInfo(null);
        // Clears the Wi-Fi entry as well as the active network, so the first broadcast must record
        // a plain "offline" with no "+wifi".
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivers the system broadcast and the local broadcast posted in response, both of which
        // go through the main looper.
        ShadowLooper.idleMainLooper();

        // The arguments are the detailed state, type Wi-Fi, subtype 0, available, and state
        // CONNECTED.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();

        // Exactly one entry per system broadcast, in order.
        assertEquals(List.of("offline", "connected+wifi"), seen);
        assertTrue(monitor.connected);
        assertTrue(monitor.wifi);
    }
}
