package backupdelegate

import androidx.work.Data

/**
 * What the backup delegate reports to its worker while it prepares a run: the worker starts its
 * foreground notification on Started, refreshes it on ProgressUpdated, and ends the work on
 * Stopped, Cancelled or Failed (with the progress data of the run).
 */
sealed class BackupEvent {
    object Stopped : BackupEvent()
    object Started : BackupEvent()
    object ProgressUpdated : BackupEvent()
    object Cancelled : BackupEvent()
    data class Failed(val data: Data) : BackupEvent()
}
