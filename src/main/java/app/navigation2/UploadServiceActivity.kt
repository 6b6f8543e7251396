/*
 * Binds the activity to the upload service when it is created and, once connected, shows a toast
 * for each upload-complete state from the service's updater that is not yet consumed. The
 * connection callback stores the updater, sets isBound and starts the observing coroutine.
 * onServiceDisconnected and onDestroy both cancel that coroutine, and onDestroy also unbinds while
 * isBound is true.
 */
package app.navigation2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import app.files.showToast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.calrizo.filetransfer.service.CalrizoFileUploadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import sync.target.TargetFolderUpdater
import sync.target.TargetFolderUpdater.UpdateState
import util.flowOnDefault

open class UploadServiceActivity : AppCompatActivity() {

    val serviceConnection = UploadServiceConnection()

    var uploadService: TargetFolderUpdater? = null
    var isBound = false
    var observeJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindService(
            Intent(this, CalrizoFileUploadService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped after onServiceDisconnected has cleared isBound, so neither cancel nor unbind
        // runs in that case.
        if (isBound) {
            observeJob?.cancel()
            unbindService(serviceConnection)
            isBound = false
        }
    }

    inner class UploadServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // A binder that is not a LocalBinder leaves uploadService null, so the coroutine below
            // collects nothing, yet isBound is still set and onDestroy still unbinds.
            uploadService = (service as? CalrizoFileUploadService.LocalBinder)?.updater
            isBound = true
            observeJob = this@UploadServiceActivity.lifecycleScope.launch {
                val state = uploadService?.observeState()
                if (state != null) {
                    // Show each upload-complete message that has not been handled yet
                    state.filterIsInstance<UpdateState.ShowUploadCompleteMessage>()
                        .filter { !it.isConsumed }
                        .flowOnDefault()
                        .collect {
                            if (it is UpdateState.ShowUploadCompleteMessage) {
                                showUploadCompleteUi(it)
                            }
                        }
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            uploadService = null
            isBound = false
            observeJob?.cancel()
        }
    }

    private suspend fun showUploadCompleteUi(message: UpdateState.ShowUploadCompleteMessage) {
        // The toast is shown on the main dispatcher whichever dispatcher the collector runs on.
        withContext(Dispatchers.Main) {
            this@UploadServiceActivity.showToast(message.message, 0)
        }
        // Set only after the toast is shown, so the filter above drops any later emission of this
        // same message object.
        message.isConsumed = true
    }
}
