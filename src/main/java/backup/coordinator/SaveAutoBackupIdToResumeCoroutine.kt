/*
 * Clears the sync data held by the coordinator's backup repository.
 */
package backup.coordinator

suspend fun BackupSyncCoordinator.`save-AutoBackupIdToResume`(){
    backupRepository.clearSyncData()
}
