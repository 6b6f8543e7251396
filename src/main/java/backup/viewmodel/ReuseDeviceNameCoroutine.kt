/*
 * Consumes the saved device name, so a repeat call yields null, and emits it with -1.
 */
package backup.viewmodel

suspend fun CreateBackupFolderViewModel.continueReuseDeviceName() {
    val deviceName = savedStateHandle.remove<String>("key_saved_device_name")
    emitActionResult(-1, deviceName)
}
