/*
 * Restores backup work after system events. A clock change reschedules automatic backup for a
 * signed-in user, and a reboot restarts pending uploads. All work runs in an IO coroutine through
 * launchAsync, and null inputs or other actions are ignored.
 */
package com.calrizo.backup.receiver

import account.getUserAccount
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.files.FileUploadLauncher
import app.files.launchAsync
import app.transfer.FileTransferRepository
import backup.scheduleAutoBackup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.Dispatchers

class ScheduleBackupReceiver : BroadcastReceiver(), KoinComponent {
    private val backupScheduler: FileTransferRepository by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        launchAsync(coroutineContext = Dispatchers.IO) {
            if (context == null) return@launchAsync
            if (intent == null) return@launchAsync
            val action = intent.action ?: return@launchAsync
            when (action) {
                Intent.ACTION_TIME_CHANGED -> {
                    // Without a stored user account there is nothing to schedule, so the time
                    // change is ignored.
                    getUserAccount(context)?.let {
                        Log.i("ScheduleBackupReceiver", "User account found, proceed with backup schedule")
                        scheduleAutoBackup(context, true)
                    }
                }

                Intent.ACTION_BOOT_COMPLETED -> {
                    Log.i("ScheduleBackupReceiver", "ReBoot completed...")
                    // The upload service is started only when transfers were left pending before
                    // the reboot.
                    if (backupScheduler.hasPendingTransfers()) {
                        val uploadIntent =
                            Intent("com.calrizo.filetransfer.service.FILE_UPLOAD_POST_REBOOT_SERVICE").apply {
                                // Setting the package confines this action-only intent to a
                                // service inside this app.
                                setPackage(context.packageName)
                                addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                            }
                        FileUploadLauncher.INSTANCE.startServiceCompat(context, uploadIntent)
                    }
                }
            }
        }
    }
}
