/*
 * Delegates to emitActionResult with code 0 and a null payload.
 */
package backup.viewmodel

suspend fun CreateBackupFolderViewModel.createFolder(){
    emitActionResult(0, null)
}
