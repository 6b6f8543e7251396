package backup.viewmodel

/**
 * Passes the documents backup switch state on to the backup settings.
 */
suspend fun SollaNorViewModel.updateBackupDocumentsSwitch(enabled: Boolean) {
    BackupDocumentsSwitchContinuation(enabled, this)()
}
