package network

/**
 * Connectivity as seen by the upload service: a usable network is there, or none is.
 */
sealed class NetworkState {
    object Connected : NetworkState()
    object Disconnected : NetworkState()
}
