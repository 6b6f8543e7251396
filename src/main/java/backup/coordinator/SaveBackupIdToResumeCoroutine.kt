/*
 * Asks the backup repository to cancel the upload for the given backup ID.
 */
package backup.coordinator

import java.util.UUID

internal suspend fun BackupSyncCoordinator.`save-BackupIdToResume`(backupId: UUID) {
    backupRepository.cancelUpload(backupId)
}
