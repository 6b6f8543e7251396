/*
 * Runs file uploads as a foreground service, steered by the intent action given to onStartCommand.
 * An upload action builds a new FileUploadContentSource and starts observers on it: its progress
 * channel is sampled into notification updates, and its events go to the native state observer.
 * The upload then runs in that source's own scope. Stop and media-removed actions cancel or abort
 * through the current source and then stop the service. Bound clients get the service as a
 * TargetFolderUpdater and read states from a replaying shared flow, which reset and onTaskRemoved
 * clear.
 */
package com.calrizo.filetransfer.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.download.completion.MediaRemovedReceiver
import app.files.NetworkConnectionMonitor
import app.upload.FileUploadNotification
import org.koin.android.ext.android.inject
import sync.target.TargetFolderUpdater
import app.filetransfer.upload.BeginUploadCoroutine
import app.filetransfer.upload.FileUploadContentSource
import app.filetransfer.upload.UploadProgress
import upload.service.`add-NativeUploadStateObserver`
import upload.service.`start-MonitorNetworkChanges`
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CountDownLatch

class CalrizoFileUploadService : Service(), TargetFolderUpdater {

    /**
     * Null until an upload or post-reboot action arrives; each such action replaces it with a
     * fresh source, so the stop and abort actions reach only the latest one.
     */
    var uploadManager: FileUploadContentSource? = null

    private lateinit var mediaReceiver: MediaRemovedReceiver

    /**
     * Koin resolves this on first access, which already happens while the service is being
     * constructed, because serviceContext reads it.
     */
    private val context: Context by inject()

    var mediaWatchJob: Job? = null

    var nativeProgressJob: Job? = null


    /**
     * Binder given to clients
     */
    private val binder by lazy {
        LocalBinder()
    }

    /**
     * Class used for the client Binder.
     */
    inner class LocalBinder : Binder() {
        /**
         * Hands the service instance itself to the bound client, so the client calls observeState
         * and reset on it directly.
         */
        val updater: TargetFolderUpdater
            get() = this@CalrizoFileUploadService
    }

    //provide notification manager for this service
    val notifier: FileUploadNotification by lazy {
        FileUploadNotification(this)
    }

    val serviceContext: NetworkConnectionMonitor = NetworkConnectionMonitor(context)


    /**
     * New collectors get the last three states replayed, and three more can be buffered; once all
     * six slots are full and a collector lags, emit suspends instead of dropping a state.
     */
    val eventSink = MutableSharedFlow<TargetFolderUpdater.UpdateState>(
        replay = 3,
        extraBufferCapacity = 3,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Read-only view returned by observeState, so clients can collect states but cannot emit them.
     */
    private val serviceState = eventSink.asSharedFlow()

    fun addNativeUploadProgressObserver(){
       // Cancelling the previous collector first means only one progress observer runs when a new
       // upload starts.
       nativeProgressJob?.cancel()
       // sample(250L) lets through at most one progress value every 250 ms, about four
       // notification updates a second; collectLatest drops an unfinished update when a newer
       // sample arrives.
       nativeProgressJob = CoroutineScope(Dispatchers.Main).launch {
            uploadManager?.let { uploadManager ->
                uploadManager.progressChannel.let { channel ->
                    channel.sample(250L).collectLatest { progressModel ->
                        when (progressModel) {


                            is UploadProgress.Idle -> {
                                // Idle cancels the whole collector, so later progress is not shown
                                // until this method runs again.
                                this@launch.cancel()
                            }
                            is UploadProgress.SetProgress -> {
                                notifier.updateNotification(
                                    progressModel.progress,
                                    progressModel.uploadCount
                                )
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Expects uploadManager to be assigned first; if it is null, the progress job does nothing and
     * no event collector starts.
     */
    private fun startUploadObservers() {
        addNativeUploadProgressObserver()

        uploadManager?.events?.let { status ->
            status.onEach {
                // Events reach the observer in order on the main thread. This collector is not
                // stored in any job field.
                `add-NativeUploadStateObserver`(it)
            }.launchIn(CoroutineScope(Dispatchers.Main))
        }
    }

    override fun onCreate() {
        super.onCreate()

        //we only care about these states
        val filter = IntentFilter(Intent.ACTION_MEDIA_REMOVED).apply {
            // Media broadcasts carry a data URI, so the filter matches them only when it lists a
            // scheme.
            addAction(Intent.ACTION_MEDIA_BAD_REMOVAL)
            addAction(Intent.ACTION_MEDIA_EJECT)
            addDataScheme("file")
            addDataScheme("content")
        }

        mediaReceiver = MediaRemovedReceiver()
        // Registers the receiver so that your service will listen for intents matching the filter
        registerReceiver(mediaReceiver, filter)

        // Network monitoring runs on the main dispatcher until onDestroy cancels this job.
        mediaWatchJob = CoroutineScope(Dispatchers.Main).launch {
            `start-MonitorNetworkChanges`()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration from onCreate.
        unregisterReceiver(mediaReceiver)

        //cancel any running jobs
        mediaWatchJob?.cancel()

        nativeProgressJob?.cancel()

        pendingJob?.cancel()

    }

    var uploadLatch: CountDownLatch? = null

    var pendingJob: Job? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The service goes to the foreground before any action is checked, even for a null or
        // unknown intent; FOREGROUND_SERVICE_IMMEDIATE shows the notification without the usual
        // delay.
        notifier.createChannel()
        startForeground(R.id.file_transfer_notification, notifier.createBuilder().apply {
            setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        }.build())

        when {
            intent == null || intent.action.isNullOrEmpty() -> {
                //nothing to do without an action
            }
            // Resumes through beginPendingUpload rather than from new clipData.
            intent.action == "com.calrizo.filetransfer.service.FILE_UPLOAD_POST_REBOOT_SERVICE" -> {
                uploadManager = FileUploadContentSource(context.contentResolver)
                startUploadObservers()
                uploadManager?.let { manager ->
                    manager.uploadJob = manager.scope.launch {
                        manager.beginPendingUpload()
                    }
                }
            }
            // stopSelf(startId) stops the service only if no newer start request has come in since
            // this one.
            intent.action == "com.calrizo.filetransfer.service.FILE_UPLOAD_STOP_SERVICE" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.Main) {
                        uploadManager?.let { manager ->
                            manager.cancelUpload()
                        }
                    }

                    stopSelf(startId)
                }
            }
            // Same flow as the stop action, but the source aborts because the media was removed.
            intent.action == "com.calrizo.filetransfer.service.FILE_UPLOAD_MEDIA_REMOVED_ABORT_SERVICE" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.Main) {
                        uploadManager?.let { manager ->
                            withContext(Dispatchers.Main) {
                                manager.abortUploadWhenMediaRemoved()
                            }
                        }
                    }
                    stopSelf(startId)
                }
            }
            intent.action == "com.calrizo.filetransfer.service.FILE_UPLOAD_SERVICE" -> {

                // API 33 adds the typed getParcelableExtra; older releases use the deprecated
                // untyped call. The as? cast turns a missing or wrong-typed extra into null on
                // both paths.
                val fileEntity = if (android.os.Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra(
                        "extra_target_file_upload_location",
                        FileEntity::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>(
                        "extra_target_file_upload_location"
                    )

                } as? FileEntity

                // An upload starts only when there is both a FileEntity target and clipData.
                // Otherwise nothing starts, and the service stays in the foreground.
                fileEntity?.let {
                    intent.clipData?.let { clipData ->
                        uploadManager = FileUploadContentSource(context.contentResolver)
                        startUploadObservers()
                        uploadManager?.let { manager ->
                            manager.uploadJob = manager.scope.launch {
                                // The upload body runs in the source's scope, and its job is saved
                                // as uploadJob.
                                BeginUploadCoroutine(manager, fileEntity, clipData).run()
                            }
                        }
                    }
                }
            }
        }
        // If the system kills the service, it is not recreated with this intent.
        return START_NOT_STICKY
    }


    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Clears replayed states, so a client that binds later does not see states left from the
        // removed task.
        eventSink.resetReplayCache()
    }

    override fun reset() {
        eventSink.resetReplayCache()
    }

    /**
     * Returns the same flow instance on every call.
     */
    override fun observeState(): SharedFlow<TargetFolderUpdater.UpdateState> = serviceState

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
