/*
 * Reports whether auto backup is enabled, and when it is, also turns mobile data use off.
 */
package backup.coordinator

internal suspend fun BackupSyncCoordinator.`should-ScheduleBackup`(): Boolean {
    return if(backupRepository.isAutoBackupEnabled()){
        backupRepository.setUseMobileData(false)
        true
    }else{
        false
    }
}
