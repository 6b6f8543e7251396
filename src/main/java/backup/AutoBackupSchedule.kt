package backup

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.calrizo.backup.worker.BackupWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules the periodic auto backup (tagged as BackupTag.AUTO); [replace] puts the new schedule
 * in place of one already enqueued.
 */
fun scheduleAutoBackup(context: Context, replace: Boolean) {
    val request = PeriodicWorkRequestBuilder<BackupWorker>(1, TimeUnit.DAYS)
        .setInputData(workDataOf(BackupWorker.KEY_TYPE_OF_BACKUP to BackupTag.AUTO.name))
        .addTag(BackupTag.AUTO.tag)
        .build()
    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
        BackupTag.AUTO.tag,
        if (replace) ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE else ExistingPeriodicWorkPolicy.KEEP,
        request
    )
}
