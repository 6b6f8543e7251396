package upload.service

import com.calrizo.filetransfer.service.CalrizoFileUploadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkState
import app.filetransfer.upload.`restart-UploadController-upon-Resume`
import app.filetransfer.upload.`pause-UploadController`

suspend fun CalrizoFileUploadService.`start-MonitorNetworkChanges`(){
    // React to connectivity changes while uploads are running
    serviceContext.networkState.collectLatest { state ->
        when (state) {
            is NetworkState.Connected -> {
                // Only acts when a uploadLatch is waiting, so repeated Connected states restart nothing.
                uploadLatch?.let {
                    it.countDown()
                    // Clearing the uploadLatch before closing the monitor keeps a restart from running
                    // twice.
                    uploadLatch = null
                    `close-NetworkMonitor`()
                    uploadManager?.let { controller ->
                        controller.uploadJob = controller.scope.launch {
                            controller.`restart-UploadController-upon-Resume`()
                        }
                    }
                }
            }
            is NetworkState.Disconnected -> {
                // Pausing runs on the IO dispatcher and only when the settings allow it.
                if (shouldPauseOnDisconnect(uploadSettings))
                    uploadManager?.let { controller ->
                        withContext(Dispatchers.IO) { controller.`pause-UploadController`() }
                    }
            }
        }

    }
}
