/*
 * Process-wide connectivity tracker. getInstance builds one monitor, which reads the current
 * network state and registers for system connectivity broadcasts. Each broadcast re-reads the
 * state into the connected and wifi fields, logs it, and then sends an app-local broadcast
 * synchronously, so local receivers read the fields after they are updated.
 */
package net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class NetworkMonitor {
    public static NetworkMonitor instance;
    public boolean connected;
    public boolean wifi;
    public final NetworkReceiver receiver = new NetworkReceiver();
    public final ConnectivityManager connectivityManager;
    public final LocalBroadcastManager broadcastManager;

    /**
     * The shared monitor, created from the application context on first use.
     */
    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            // The application context outlives any activity, so the receiver registered in the
            // constructor is not tied to one screen.
            instance = new NetworkMonitor(context.getApplicationContext());
        }
        return instance;
    }

    public NetworkMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        broadcastManager = LocalBroadcastManager.getInstance(context);
        // The state is read before registering, so the fields are valid before the first broadcast
        // arrives.
        updateNetworkState();
        context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public final void updateNetworkState() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever any active network is reported; its isConnected state is not checked.
        connected = activeNetworkInfo != null;
        boolean isWifi;
        // Network type 1 is Wi-Fi, type 9 is Ethernet; both count as "wifi" here.
        if (activeNetworkInfo == null || activeNetworkInfo.getType() != 1) {
            // When the active network is not Wi-Fi, Wi-Fi and then Ethernet are queried directly.
            // For example, active mobile data plus connected Ethernet gives wifi=true.
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
            if (wifiInfo == null || !wifiInfo.isConnected()) {
                NetworkInfo ethernetInfo = connectivityManager.getNetworkInfo(9);
                isWifi = ethernetInfo != null && ethernetInfo.isConnected();
            } else {
                isWifi = true;
            }
        } else {
            isWifi = true;
        }
        wifi = isWifi;
        Log.i("NetworkMonitor",
                String.format("Network changed: connected=%b wifi=%b", Boolean.valueOf(connected), Boolean.valueOf(wifi)));
    }

    /**
     * Refreshes the network state on connectivity changes and broadcasts the change within the app.
     */
    public final class NetworkReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            updateNetworkState();
            LocalBroadcastManager manager = broadcastManager;
            // The sync send delivers to local receivers before it returns, so they run right after
            // the fields change.
            manager.sendBroadcastSync(new Intent("com.calrizo.net.ACTION_NETWORK_CHANGED"));
        }
    }
}
