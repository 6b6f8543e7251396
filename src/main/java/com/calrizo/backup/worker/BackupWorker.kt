/*
 * Runs a backup as WorkManager foreground work, driving a delegate and turning its events and
 * progress into notifications and a work result. doWork reads the backup type, starts the
 * delegate's preparation on a separate scope, then reads the delegate's event channel until it
 * closes. During that loop it moves to the foreground, refreshes the notification, or ends early
 * with failure. Once the event channel closes, the backup runs and streams progress through a
 * channel that is published as work progress. The last progress value decides the result,
 * exceptions go to the delegate's onError, and cleanup is launched on every exit.
 */
package com.calrizo.backup.worker

import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import backupdelegate.BackupEvent
import backup.worker.SollaNorWorkerDelegate
import app.backup4.SollaNorIntents
import backup.BackupProgress
import backup.BackupTag
import backupmodel.cancelBackupNotifications
import backupmodel.toData
import app.notification.BackupProgressNotification
import com.openaccess.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class BackupWorker(
        context: Context,
        workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {
    private var backupJob: Job? = null
    private var notificationManager: NotificationManager? = null
    /**
     * The delegate is bound to this worker's id.
     */
    private val backupManager = SollaNorWorkerDelegate(applicationContext, id)
    /**
     * prepare runs here rather than inside doWork's withContext block, so returning early from the
     * event loop does not wait for it to finish.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val backupProgressNotification: BackupProgressNotification

    /**
     * The cancel intent targets this worker's id, so the notification's cancel action cancels this
     * work request.
     */
    init {
        val cancelIntent = WorkManager.getInstance(context).createCancelPendingIntent(id)
        backupProgressNotification = BackupProgressNotification(
                applicationContext,
                SollaNorIntents.createBackupPendingIntent(applicationContext),
                cancelIntent
        )
    }

    /**
     * Publishes each value through setProgress and returns the last one, or null if the channel
     * closes without sending any. Exceptions are logged and rethrown so doWork's catch handles
     * them.
     */
    private suspend fun consumeWorkerResultChannel(channel: ReceiveChannel<BackupProgress>): BackupProgress? {
        try {
            // Keeps the last value sent before the channel is closed
            var result: BackupProgress? = null
            channel.consumeEach { result = it; setProgress(it.toData()) }
            return result
        } catch (e: Exception) {
            Log.e(TAG, "Exception caught at consumeWorkerResultChannel()", e)
            throw e
        }
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                setUpNotificationManager()
                clearNotifications()

                // If the key is missing, the backup type falls back to BackupTag.NONE's name.
                val typeF = inputData.getString(KEY_TYPE_OF_BACKUP)
                        ?: BackupTag.NONE.name

                backupManager.type = typeF
                scope.launch { backupManager.prepare() }

                // The loop ends only when the delegate closes the events channel, and only then
                // does the backup start. consume also cancels the channel when an early return
                // leaves the block.
                backupManager.events.consume {
                    for (event in this) {
                        when (event) {
                            // These returns leave doWork directly, and the finally block still
                            // runs.
                            BackupEvent.Stopped -> return@withContext Result.failure()
                            BackupEvent.Started -> setForeground(createForegroundInfo())
                            BackupEvent.ProgressUpdated -> updateNotification()
                            BackupEvent.Cancelled -> {
                                notificationManager?.cancelBackupNotifications(applicationContext)
                                return@withContext Result.failure()
                            }
                            is BackupEvent.Failed -> return@withContext Result.failure(event.data)
                        }
                    }
                }

                val channel = Channel<BackupProgress>()
                // runBackup runs as a child of this block and sends into the channel while
                // consumeWorkerResultChannel receives. An unbuffered Channel makes each send wait
                // for the matching receive.
                backupJob = launch {
                    backupManager.runBackup(channel)
                }
                val progress = consumeWorkerResultChannel(channel)
                        ?: return@withContext Result.failure()
                // Only the final value counts. A completionState of 4 gives success, and any other
                // value, such as 3, gives failure; both carry the progress data.
                if (progress.completionState == 4) {
                    Result.success(progress.toData())
                } else {
                    Result.failure(progress.toData())
                }
            } catch (e: Exception) {
                // The block waits for onError to finish before it returns failure.
                CoroutineScope(Dispatchers.Default).async { backupManager.onError(e) }.await()
                Result.failure()
            } finally {
                // Cleanup is started whatever the outcome of the work
                Log.i(TAG, "Cleanup tasks to perform")
                // Cleanup is launched in a new scope and is not awaited, so doWork can return
                // before it finishes.
                CoroutineScope(Dispatchers.Default).launch {
                    if (backupManager.shouldCleanUp()) {
                        backupManager.cleanUp()
                    }
                }
            }
        }
    }

    private suspend fun setUpNotificationManager() = withContext(Dispatchers.Default) {
        notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private suspend fun clearNotifications() = withContext(Dispatchers.Default) {
        notificationManager?.cancelBackupNotifications(applicationContext)
    }

    private suspend fun updateNotification() {
        withContext(Dispatchers.IO) {
            notificationManager?.notify(
                    R.id.foreground_backup_notification,
                    backupProgressNotification.build()
            )
        }
    }

    fun createForegroundInfo(): ForegroundInfo {
        // API levels above 28 pass the data-sync foreground service type; older levels use the
        // constructor without a type.
        return if (28 < Build.VERSION.SDK_INT) {
            ForegroundInfo(
                    R.id.foreground_backup_notification,
                    backupProgressNotification.build(),
                    FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else ForegroundInfo(
                R.id.foreground_backup_notification,
                backupProgressNotification.build()
        )
    }

    /**
     * WorkManager can call this outside doWork, and it returns the same notification that
     * setForeground uses.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo = createForegroundInfo()

    companion object {
        const val KEY_TYPE_OF_BACKUP = "key_type_of_backup"
        private const val TAG = "BackupWorkerV2"
    }
}
