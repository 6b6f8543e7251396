package backup

import account.SessionStore
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Environment

/**
 * Low battery as the system reports it: the sticky battery broadcast's low flag where present
 * (API 28+), else a level at or below 15 percent while not charging.
 */
fun isBatteryLow(context: Context): Boolean {
    val status: Intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        ?: return false
    if (status.hasExtra(BatteryManager.EXTRA_BATTERY_LOW)) {
        return status.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false)
    }
    val level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
    val plugged = status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
    return !plugged && level >= 0 && scale > 0 && level * 100 / scale <= 15
}

/** True while the shared external storage is mounted for reading and writing. */
fun isExternalStorageMounted(): Boolean =
    Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

/**
 * The backup settings of the signed-in account, kept in its backup-settings.xml; null without an
 * account.
 */
fun getLegacyBackupSettings(context: Context): BackupSettings? =
    SessionStore.getInstance(context).loadBackupSettings(context)
