/*
 * Turns the system's default-network callbacks into a Flow of NetworkState. Available becomes
 * Connected, lost becomes Disconnected, and repeats of the same state are dropped.
 */
package app.files

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import network.NetworkState

/**
 * Watches the default network. Each collector of [networkState] registers its own callback, which
 * is removed again when the collection ends.
 */
class NetworkConnectionMonitor(private val context: Context) {

    val networkState: Flow<NetworkState> = callbackFlow {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend never suspends inside the callback; if the channel is closed, the value
                // is dropped.
                trySend(NetworkState.Connected)
            }

            override fun onLost(network: Network) {
                trySend(NetworkState.Disconnected)
            }
        }
        // Registering and then suspending in awaitClose keeps the flow open until its collector
        // cancels.
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Unregistering here stops the callback from outliving its collector.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
