/*
 * Reacts to the app being updated by prompting again for backup settings and rescheduling
 * automatic backup. onReceive hands its work to an IO coroutine through launchAsync. A null
 * context or intent, or any other action, does nothing. After an update it may post a
 * battery-optimisation banner and a permission prompt, each behind its own check. It then marks
 * backup configuration complete and reschedules automatic backup, in that order.
 */
package com.calrizo.backup.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.files.launchAsync
import app.notification.BackupBannerChannel
import app.notification.PermissionPromptChannel
import backup.canShowBatteryOptimisationNotification
import backup.canShowPermissionPromptNotification
import backup.enableBackupConfigureComplete
import backup.rescheduleAutoBackup
import org.koin.java.KoinJavaComponent.inject
import kotlinx.coroutines.Dispatchers

class BackupPermissionPromptReceiver : BroadcastReceiver() {
    /**
     * Both channels are injected lazily, so each one is resolved only when its notification is
     * actually posted.
     */
    private val bootPromptHandler: Lazy<PermissionPromptChannel> =
        inject(PermissionPromptChannel::class.java)
    private val updatePromptHandler: Lazy<BackupBannerChannel> =
        inject(BackupBannerChannel::class.java)

    override fun onReceive(context: Context?, intent: Intent?) {
        launchAsync(coroutineContext = Dispatchers.IO) {
            if (context == null) return@launchAsync
            if (intent == null) return@launchAsync
            when (intent.action) {
                Intent.ACTION_MY_PACKAGE_REPLACED -> {
                    Log.i("BackupPermissionPromptReceiver", "App update found")
                    if (context.canShowBatteryOptimisationNotification(true)) {
                        updatePromptHandler.value.postNotification()
                    }
                    if (canShowPermissionPromptNotification(context)) {
                        bootPromptHandler.value.postNotification()
                    }
                    enableBackupConfigureComplete(context)
                    rescheduleAutoBackup(context)
                }
            }
        }
    }
}
