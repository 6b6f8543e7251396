package backup

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.backup.BackupPreferences
import app.files.isBatteryOptimizationIgnored
import com.calrizo.backup.worker.BackupWorker
import permission.request.PermissionUtils
import java.util.concurrent.TimeUnit

/**
 * Schedules the periodic auto backup (tagged as BackupTag.AUTO), once a day; [replace] puts the new
 * schedule in place of one already enqueued. Like a manual backup, it waits for an unmetered
 * network unless [useMobileData] is set.
 */
fun scheduleAutoBackup(
    context: Context,
    replace: Boolean,
    useMobileData: Boolean = getLegacyBackupSettings(context)?.useMobileData == true
) {
    val request = PeriodicWorkRequestBuilder<BackupWorker>(1, TimeUnit.DAYS)
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(if (useMobileData) NetworkType.CONNECTED else NetworkType.UNMETERED)
                .build()
        )
        .setInputData(workDataOf(BackupWorker.KEY_TYPE_OF_BACKUP to BackupTag.AUTO.name))
        .addTag(BackupTag.AUTO.tag)
        .build()
    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
        BackupTag.AUTO.tag,
        if (replace) ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE else ExistingPeriodicWorkPolicy.KEEP,
        request
    )
}

/** Puts the periodic auto backup of [settings] in place of the one scheduled. */
fun schedulePeriodicAutoBackup(context: Context, settings: BackupSettings, useMobileData: Boolean) {
    scheduleAutoBackup(context, true, useMobileData)
}

/**
 * Schedules the auto backup anew for an account whose backup is on (an app update can drop the
 * work scheduled before it).
 */
fun rescheduleAutoBackup(context: Context) {
    val settings = getLegacyBackupSettings(context) ?: return
    if (settings.enabled) {
        cancelAutoBackup(context)
        schedulePeriodicAutoBackup(context, settings, settings.useMobileData)
    }
}

/**
 * Marks the set-up complete for a device whose backup folder was chosen before the app kept that
 * flag, so the backup tab opens on the backup screen and not on the set-up page.
 */
fun enableBackupConfigureComplete(context: Context) {
    val settings = getLegacyBackupSettings(context) ?: return
    if (settings.deviceName != null && !settings.configureBackupComplete) {
        settings.configureBackupComplete = true
        settings.notifyListeners()
    }
}

/**
 * The battery optimisation banner is of use only while backup is on and the system still optimises
 * this app's battery use; unless [force] is set, it is not shown once the user confirmed the mode.
 */
fun Context.canShowBatteryOptimisationNotification(force: Boolean): Boolean {
    return getLegacyBackupSettings(this)?.enabled == true && !isBatteryOptimizationIgnored() &&
        (force || !BackupPreferences(this).isOptimisationModeConfirmed())
}

/** The permission prompt is of use only while backup is on and a backup permission is denied. */
fun canShowPermissionPromptNotification(context: Context): Boolean {
    return getLegacyBackupSettings(context)?.enabled == true &&
        PermissionUtils.getDeniedPermissions(context).isNotEmpty()
}

/**
 * Cancels the periodic auto backup work (tagged as BackupTag.AUTO).
 */
fun cancelAutoBackup(context: Context) {
    WorkManager.getInstance(context).cancelAllWorkByTag("tag_auto_backup")
}

/**
 * Cancels a manual backup that is queued or running (tagged as BackupTag.MANUAL).
 */
fun cancelManualBackup(context: Context) {
    WorkManager.getInstance(context).cancelAllWorkByTag("tag_manual_backup")
}

/**
 * The battery optimisation prompt is of use only while the system still optimises this app's
 * battery use; [force] shows it in any case.
 */
fun Context.canShowBatteryOptimisationPrompt(force: Boolean): Boolean {
    return force || !isBatteryOptimizationIgnored()
}

/**
 * The app's launcher screen, as the backup notifications open it.
 */
fun launchIntent(context: Context): android.content.Intent = intents.AppIntents.create(context)

/**
 * The system's battery optimisation settings, where the user can exempt the app.
 */
fun createIgnoreBatteryOptimisationIntent(): android.content.Intent =
    android.content.Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
