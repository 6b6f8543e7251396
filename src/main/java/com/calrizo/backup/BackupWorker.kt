/*
 * Runs one backup as a WorkManager coroutine job and reports its progress through work progress
 * data and notifications. doWork reads the backup type from input data and refuses to start if a
 * backup of that type is already running. It then loads the account and settings, checks
 * notification permission, and builds a BackupWork and a BackupUploader on the IO dispatcher. A
 * BackupStateCollector is registered on both, so the states they emit reach the foreground
 * notification and setProgress. Exceptions are sorted by type into a final backupState, and the
 * finally block reschedules when flagged, removes the foreground notification, clears the current
 * backup id and runs completeCleanup.
 */
package com.calrizo.backup

import analytics.Analytics
import analytics.AnalyticsEvents
import android.annotation.SuppressLint
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import auth.AuthManager
import com.calrizo.exceptions.BackupCancelledException
import com.calrizo.exceptions.BackupFailedException
import com.openaccess.R
import engine.BackupSettings
import engine.BackupState
import engine.BackupType
import engine.BackupUploader
import engine.BackupWork
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkUtils
import notifications.NotificationFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import status.BackupStatusStore
import ui.BackupNotificationBuilder
import util.BackupStateObserver
import util.BackupUtils

// Main worker class for backups
class BackupWorker(
        private val context: Context,
        workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Holds the current and auto backup ids and the reschedule flag that doWork reads and writes,
     * including in its catch and finally blocks.
     */
    private val backupStatus: BackupStatusStore by inject()
    /**
     * Built in init with the cancel and open-status intents; it supplies the foreground
     * notification and is updated with each status 2 state.
     */
    private var foregroundNotification: BackupNotificationBuilder
    private val notificationFactory: NotificationFactory by inject()
    /**
     * Stays null until initDependencies runs, so notifyStatusChange and the collector's status 2
     * branch post nothing before that point.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Filled by initDependencies; a null value makes doWork fail without writing any error state.
     */
    private var backupConfig: BackupSettings? = null
    /**
     * Assigned in initDependencies, which doWork calls before its first read of authState.
     */
    private lateinit var authManager: AuthManager
    /**
     * Checked with isInitialized in the catch and cleanup paths, because an exception or early
     * return can happen before it is assigned.
     */
    private lateinit var backupWork: BackupWork // gets created during doWork()
    /**
     * The same object reference is handed to BackupWork, and the uploader and completeCleanup read
     * it back through backupWork.backupState; failure results and notifyStatusChange report it.
     */
    private var backupState = BackupState() // represents UI/application state for this backup run
    private val analytics: Analytics by inject()

    /**
     * Observer registered on both BackupWork and its uploader; each emitted state is dispatched on
     * its status value. Throwing CancellationException when the worker is stopped unwinds the
     * emitting backup code into doWork's catch, where the CancellationException branch cancels the
     * work and records a reason.
     */
    inner class BackupStateCollector : BackupStateObserver {
        override suspend fun emit(value: BackupState) {
            if (isStopped) {
                throw CancellationException()
            }
            when {
                // Status 1 promotes the worker to a foreground service using the notification from
                // createForegroundInfo.
                value.status == 1 -> {
                    // From API 31, setForeground can throw
                    // ForegroundServiceStartNotAllowedException while the app is in the
                    // background; that is logged and the backup keeps going without foreground
                    // status.
                    if (Build.VERSION.SDK_INT >= 31) {
                        try {
                            setForeground(createForegroundInfo())
                        } catch (e: ForegroundServiceStartNotAllowedException) {
                            Log.e(
                                    TAG,
                                    "Failed to start backup foreground service from background",
                                    e
                            )
                        }
                    } else {
                        setForeground(createForegroundInfo())
                    }
                }
                value.status == 2 -> {
                        if (isStopped) {
                            return
                        }
                        // Publishes the state as work progress data so observers of this work's
                        // WorkInfo can follow the run.
                        setProgress(BackupUtils.toWorkData(value))
                        foregroundNotification.update(value)
                        // shouldNotify is decided by the preceding update call, so only states the
                        // builder flags repost the notification, under the same id
                        // createForegroundInfo uses, replacing it instead of adding a second one.
                        if (foregroundNotification.shouldNotify) {
                            notificationManager
                                    ?.notify(
                                            R.id.foreground_backup_notification,
                                            foregroundNotification.build()
                                    )
                        }
                }
                // A status 4 state posts the separate status notification only when it carries
                // positive progress and the worker is still running; with progress 0 nothing is
                // shown.
                value.status == 4 ->
                        if (value.progress > 0 &&
                                        !isStopped
                        ) {
                            notifyStatusChange()
                        }
                (value.status == 5 || value.status == 6) -> {
                    // Error code 11 is only logged as an analytics event and gets no status
                    // notification; any other status 5 or 6 state does.
                    if (value.errorCode == 11) {
                        AnalyticsEvents.logEvent(
                                context,
                                analytics,
                                "OSNoteSuspension"
                        )
                    } else {
                        notifyStatusChange()
                    }
                }
            }
        }
    }

    /**
     * Wraps the current foreground notification under the fixed foreground id; the data-sync
     * service type is passed only from API 29 on, where foreground service types exist.
     */
    private fun createForegroundInfo(): ForegroundInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                    R.id.foreground_backup_notification,
                    foregroundNotification.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(
                    R.id.foreground_backup_notification,
                    foregroundNotification.build()
            )
        }
    }

    /**
     * Runs when WorkManager constructs the worker, before doWork, so the notification builder
     * exists for getForegroundInfo and for any collector callback.
     */
    init {
        // get pendingIntent for cancel
        val pendingIntent = WorkManager.getInstance(context).createCancelPendingIntent(id)

        // get pendingIntent for opening backup status
        var openBackupActivityPendingIntent =
                PendingIntent.getActivity(
                        applicationContext,
                        0,
                        Intent("com.calrizo.action.OPEN_BACKUP_STATUS").apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            // setPackage keeps the implicit action inside this app.
                            setPackage(applicationContext.packageName)
                            // The work id travels as an extra; with request code 0 and
                            // FLAG_UPDATE_CURRENT, a later worker replaces the extras of any
                            // earlier pending intent of this kind.
                            putExtras(bundleOf("key_currently_active_backup_id" to id))
                        },
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        foregroundNotification =
                BackupNotificationBuilder(applicationContext, openBackupActivityPendingIntent, pendingIntent)
    }

    /**
     * Lets WorkManager request the same foreground notification that the collector installs with
     * setForeground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return createForegroundInfo()
    }

    override suspend fun doWork(): Result {
        // Set before the try so the catch and finally blocks still have a type if anything fails
        // early; it falls back to NONE when the input key is missing.
        var type = BackupType.NONE.name
        try {
            Log.i(TAG, "Worker starting...")
            type =
                    inputData.getString("key_type_of_backup")
                            ?: BackupType.NONE.name
            Log.i(TAG, "Backup type is $type")
            // Returns without touching the current backup id, so a running backup keeps its id;
            // the finally block then clears the id only if no backup of this type is running.
            if (BackupUtils.isBackupRunning(context, type)) {
                Log.i(TAG, "Backup already running")
                return Result.failure()
            }
            backupStatus.setCurrentBackupId(id)
            // Status 7 is published as progress before dependencies load, so observers see the run
            // as soon as it claims the current id.
            backupState.status = 7
            setProgress(BackupUtils.toWorkData(backupState))

            initDependencies()
            // With no signed-in account the run ends with status 3 and error code 91 in the output
            // data, and the current id is cleared here before the finally block runs.
            if (authManager.authState.account == null) {
                backupState.status = 3
                backupState.errorCode = 91
                backupStatus.setCurrentBackupId(null)
                return Result.failure(BackupUtils.toWorkData(backupState))
            }
            // Missing settings or a disabled backup fail with no output data and leave backupState
            // at status 7.
            val settings = backupConfig ?: return Result.failure()
            if (!settings.backupEnabled) {
                return Result.failure()
            }
            // Only Result.Success lets the run continue; any other result from the permission
            // check becomes the worker's result.
            val permissionResult = checkNotificationPermission()
            if (permissionResult !is Result.Success) {
                return permissionResult
            }
            // Building and running the backup happens on the IO dispatcher, and the block's value
            // is returned as doWork's result.
            return withContext(Dispatchers.IO) {
                backupWork =
                        BackupWork(
                                applicationContext,
                                authManager.authState.account,
                                backupState,
                                settings.deviceName,
                                id,
                                type
                        )
                val collector = BackupStateCollector()
                // The same collector instance is registered on the work and its uploader, so both
                // feed one notification and one progress stream.
                backupWork.stateObservers.add(collector)
                // completeCleanup later closes this database on every exit where backupWork was
                // assigned.
                backupWork.database.acquireReference()
                val uploader =
                        BackupUploader(
                                backupWork.context,
                                backupWork.database,
                                backupWork.backupState,
                                backupWork.contentValues,
                                backupWork.client,
                                backupWork.deviceName
                        )
                backupWork.uploader = uploader
                uploader.stateObservers.add(collector)
                // A true result returns the final state as output data; false fails with no data,
                // unlike the exception paths below.
                when (backupWork.run()) {
                    true -> Result.success(BackupUtils.toWorkData(backupState))
                    false -> Result.failure()
                }
            }
        } catch (cancellationException: Exception) {
            // Every Exception lands here, not just cancellations; handleWorkerStopped runs again
            // in finally when the worker is stopped, since both places check isStopped.
            if (isStopped) {
                BackupUtils.handleWorkerStopped(context)
            }

            when (cancellationException) {
                is BackupCancelledException -> {
                    // The cancelled and failed branches act only when backupWork exists; an
                    // exception thrown earlier falls through to the failure result with
                    // backupState as it stood.
                    if (::backupWork.isInitialized) {
                        backupWork.onCancelled(cancellationException)
                        notifyStatusChange()
                    }
                }
                is BackupFailedException -> {
                    if (::backupWork.isInitialized) {
                        backupWork.onFailed(cancellationException)
                        notifyStatusChange()
                    }
                }
                is CancellationException -> {
                    // For coroutine cancellation the reason is inferred afterwards: no network
                    // gives status 5, while low battery or anything else gives status 6. Both the
                    // message text and its resource id are stored in the state.
                    if (::backupWork.isInitialized) {
                        backupWork.cancel()
                    }
                    if (!NetworkUtils.isNetworkAvailable(applicationContext))
                            {
                                backupState.status = 5
                                backupState.message =
                                        context.getString(R.string.lost_connection_to_network)
                                backupState.messageResId = R.string.lost_connection_to_network
                            }
                    else if (BackupUtils.isBatteryLow(context)) {
                        backupState.status = 6
                        backupState.message =
                                context.getString(R.string.device_battery_is_low_short)
                        backupState.messageResId = R.string.device_battery_is_low_short
                    } else {
                        backupState.status = 6
                        backupState.message = context.getString(R.string.backup_cancelled_by_user)
                        backupState.messageResId = R.string.backup_cancelled_by_user
                    }

                    // an interrupted auto backup is scheduled again
                    if (type == BackupType.AUTO.name) {
                        BackupUtils.scheduleAutoBackup(
                                context,
                                true,
                                true
                        )
                        Log.i(
                                TAG,
                                "check auto backup id after schedule backup when cancelled = ${backupStatus
                                    .getAutoBackupId()}"
                        )
                    }
                }
                else -> {
                    // Any other exception is reported as a generic service connection failure with
                    // status 5, and the status notification is posted only while a network is
                    // available.
                    backupState.status = 5
                    backupState.message = context.getString(R.string.service_connect_fail_generic)
                    backupState.messageResId = R.string.service_connect_fail_generic
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        notifyStatusChange()
                    }
                }
            }
            // If no backup of this type is still running, the current id falls back to the auto
            // backup id; when the worker was not stopped, the finally block then sets it to null.
            if (!BackupUtils.isBackupRunning(context, type)) {
                backupStatus.setCurrentBackupId(backupStatus.getAutoBackupId())
            }
            // Each caught exception ends as a failure carrying the state built above.
            return Result.failure(BackupUtils.toWorkData(backupState))
        } finally {
            // Runs on every exit, including the early returns, so a pending reschedule request is
            // acted on once and then cleared.
            if (backupStatus.isRescheduleNeeded()) {
                BackupUtils.scheduleBackup(context, true, 2)
                backupStatus.setRescheduleNeeded(false)
            }

            val nm = NotificationManagerCompat.from(context)
            // Removing the foreground notification may throw; that is logged and ignored so the
            // rest of the cleanup still runs.
            try {
                nm.cancel(R.id.foreground_backup_notification)
            } catch (e: Exception) {
                Log.i(TAG, "Failed to remove notification during stop foreground service", e)
            }

            // A stopped worker's coroutine is already cancelled, so its cleanup is launched in a
            // separate scope; otherwise cleanup suspends here before doWork returns.
            if (isStopped) {
                Log.i(TAG, "Worker stopped")

                BackupUtils.handleWorkerStopped(context)
                completeCleanupWhenCancelled()
            } else {
                if (!BackupUtils.isBackupRunning(context, type)) {
                    backupStatus.setCurrentBackupId(null)
                }
                completeCleanup()
            }
        }
    }

    /**
     * Returns at once when doWork never built backupWork. Otherwise it saves the run record with
     * the current time and final state, when the run has a positive id, then clears the content
     * values and closes the database referenced in doWork.
     */
    suspend fun completeCleanup() {
        if (!::backupWork.isInitialized) {
            return
        }
        val backupRun = backupWork

        Log.i("BackupWork", "Updating backup run local >> ${backupRun.backupRunLocal}")
        // An id of 0 or less means there is no stored run to update.
        if (0L < backupRun.backupRunId) {
            backupRun.backupRunRepository.value.updateBackupRun(
                    backupRun.backupRunId,
                    backupRun.workId,
                    backupRun.backupType,
                    System.currentTimeMillis(),
                    backupRun.backupState
            )
        }

        backupWork.contentValues.clear()
        backupWork.database.close()
    }

    // runs the cleanup outside of the cancelled worker coroutine
    fun completeCleanupWhenCancelled() {

        // The caller returns right away without waiting for this job; the inner async and await
        // only run the cleanup and catch its exceptions, which are logged without detail.
        CoroutineScope(Dispatchers.IO).launch {
            val job = async {
                try {
                    completeCleanup()
                } catch (e: Exception) {
                    Log.i(TAG, "Backup cleanup failed")
                }
            }
            job.await()
        }
    }

    /**
     * Must run before authManager or backupConfig are read; doWork calls it once, after the
     * running check and before the account check.
     */
    private fun initDependencies() {
        // Notification handling
        notificationManager = applicationContext.getSystemService(
                    Context.NOTIFICATION_SERVICE
            ) as
                        NotificationManager?
        authManager =
                AuthManager.getInstance(applicationContext)
        backupConfig =
                authManager.getBackupSettings(applicationContext)
    }

    /**
     * Posts a separate notification under backup_notification, built from the shared backupState
     * with an intent that opens the app. Its id differs from the foreground one, so the finally
     * block's cancel leaves it in place. Nothing is posted before initDependencies sets the
     * manager.
     */
    fun notifyStatusChange() {
        Log.i(TAG, "notifyStatusChange notificationamanager = $notificationManager")
        if (notificationManager != null) {
            val pendingIntent = BackupUtils.getOpenAppPendingIntent(context)
            val ub = BackupNotificationBuilder(context, pendingIntent)
            ub.update(backupState)
            notificationManager?.notify(R.id.backup_notification, ub.build())
        }
    }

    /**
     * A disabled backup also fails here, but only missing permission shows the notification below.
     */
    @SuppressLint("RestrictedApi")
    fun checkNotificationPermission(): Result {
        val permissionGranted = BackupUtils.hasNotificationPermission(applicationContext)
        if (!((backupConfig?.backupEnabled ?: false) && permissionGranted)) {
            if (!permissionGranted) {
                // Case when user denied notification runtime permission
                if (notificationManager != null) {
                    val pendingIntent =
                            BackupUtils.getOpenAppPendingIntent(applicationContext)
                    // The channel id is looked up only from API 26, where notification channels
                    // exist.
                    val channelID =
                            if (Build.VERSION.SDK_INT >= 26) BackupNotificationBuilder.getChannelId(
                                        applicationContext
                                )
                            else ""
                    // Builds an alert-once notification from the permission-denied title and
                    // expanded content strings, with a vibration pattern of two zero entries;
                    // tapping it opens the app and dismisses it.
                    val builder =
                            NotificationCompat.Builder(applicationContext, channelID)
                                    .setContentTitle(
                                            applicationContext.getString(
                                                    R.string.sollaNor_notification_permDeniedTitle
                                            )
                                    )
                                    .setStyle(
                                            NotificationCompat.BigTextStyle()
                                                    .bigText(
                                                            applicationContext.getString(
                                                                    R.string.sollaNor_notification_permDeniedContent
                                                            )
                                                    )
                                    )
                                    .setSmallIcon(R.drawable.stat_music)
                                    .setOnlyAlertOnce(true)
                                    .setVibrate(LongArray(2) { 0 })
                    builder.j()
                    val n: Notification =
                            builder.setContentIntent(pendingIntent)
                                    .setAutoCancel(true)
                                    .build()
                    // Uses the same id as notifyStatusChange, so it replaces any status
                    // notification already shown.
                    notificationManager?.notify(
                            R.id.backup_notification,
                            n
                    )
                }
            }
            // This failure carries no output data.
            return Result.failure()
        }

        return Result.success()
    }

    companion object {
        private const val TAG = "BackupWorker"
    }
}
