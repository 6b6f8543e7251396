package backup

import android.content.Context
import androidx.work.WorkManager
import app.files.isBatteryOptimizationIgnored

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
