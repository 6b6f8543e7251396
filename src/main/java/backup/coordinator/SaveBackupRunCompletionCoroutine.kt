/*
 * Schedules an upload record only when scheduledRunId is positive, then notifies completion in
 * every case.
 */
package backup.coordinator

import java.util.UUID

suspend fun BackupSyncCoordinator.`save-BackupRunCompletion`(backupId: UUID, summary: String) {
    if(scheduledRunId > 0L){
        backupRepository.scheduleUpload(scheduledRunId, backupId, summary, System.currentTimeMillis(), progress)
    }
    notifyCompletion()
}
