package upload.service

import com.calrizo.filetransfer.service.CalrizoFileUploadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.SharedPreferences
import android.preference.PreferenceManager
import java.util.concurrent.CountDownLatch

/**
 * Holds a stopped upload until the network monitor reports a connection again: the latch is
 * counted down by `start-MonitorNetworkChanges` on the next Connected state.
 */
suspend fun CalrizoFileUploadService.`wait-For-Resume`() {
    val waitLatch = CountDownLatch(1)
    uploadLatch = waitLatch
    if (mediaWatchJob?.isActive != true) {
        mediaWatchJob = CoroutineScope(Dispatchers.Main).launch {
            `start-MonitorNetworkChanges`()
        }
    }
    withContext(Dispatchers.IO) { waitLatch.await() }
}

/**
 * Stops watching the network; the monitor's callback is unregistered with its collection.
 */
fun CalrizoFileUploadService.`close-NetworkMonitor`() {
    mediaWatchJob?.cancel()
    mediaWatchJob = null
}

/**
 * The service's upload settings, kept in the app's default preferences.
 */
val CalrizoFileUploadService.uploadSettings: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)

/**
 * Whether a lost connection pauses the running upload (the default) rather than letting it fail.
 */
fun shouldPauseOnDisconnect(settings: SharedPreferences): Boolean =
    settings.getBoolean("pause_upload_on_disconnect", true)
