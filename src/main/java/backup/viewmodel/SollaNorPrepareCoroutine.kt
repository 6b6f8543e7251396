/*
 * Builds SollaNorViewModel state in a fixed order. prepare posts a title, runs loadAuthState on
 * the IO dispatcher and refreshBackupState on the Default dispatcher, and then fills the status
 * fields from backupSettings. loadAuthState must finish first because it assigns backupSettings,
 * deviceName and pendingFile.
 */
package backup.viewmodel

import androidx.lifecycle.viewModelScope
import auth.AuthManager
import backup.SettingsChangeListener
import app.branding.BrandManager
import com.openaccess.R
import app.files.SingleUseEvent
import files.FileExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

// ── SollaNorViewModel ─────────────────────────────────────────────────

suspend fun SollaNorViewModel.prepare() {
    messages.value = SingleUseEvent(applicationContext.getString(R.string.mobile_backup))
    prepareScreen()
    // DataLoaded is posted only after this block returns, so it follows the assignment of
    // authManager and backupSettings.
    withContext(Dispatchers.IO) {
        loadAuthState()
    }
    navigationEvents.value = SingleUseEvent(SollaNorViewModel.NavigationEvent.DataLoaded)
    withContext(Dispatchers.Default) {
        refreshBackupState()
    }
    statusIconRes.value = R.drawable.ic_device_mobile
    statusSubIconRes.value = R.drawable.ic_device_state_completed
    statusIconVisible.value = false
    // Falls back to an empty string when loadAuthState found no backup settings.
    statusMessage.value = backupSettings?.deviceName ?: ""
    // Launched, not awaited, so prepare continues while progress is observed.
    viewModelScope.launch {
        observeBackupProgress()
    }
    restartIconRes.value = R.drawable.ic_mobile_backup_restart
    val brand = BrandManager.getInstance(applicationContext).brandInfo
    isBackupActive.value = backupSettings?.isEnabled
    showEnableBanner.value = backupSettings?.useMobileData
    backupProgressEntity.addBrandProgressBarColor(brand.progressBarColor())
    backupProgressEntity.updateProgress(
        icon = resourceProvider14.progressIcon(),
        title = resourceProvider14.progressTitle(),
        progress = 0f
    )

    // An empty handle gives isFirst true and startedBackup false, so the saved id, or else a new
    // one, becomes active.
    val isFirst = savedStateHandle.get<Boolean>("key_first_time_run") ?: true
    val startedBackup = savedStateHandle.get<Boolean>("start_backup") ?: false
    if (isFirst) {
        updateBackupState()
        if (!startedBackup) {
            val savedId = savedStateHandle.get<UUID>("key_currently_active_backup_id")
            setActiveBackupId(savedId ?: backupPrefs.createBackupId())
        }
    }

}

suspend fun SollaNorViewModel.loadAuthState() {
    authManager = AuthManager.getInstance(applicationContext)
    // The listener is attached only when settings exist.
    backupSettings = authManager.getBackupSettings(applicationContext)?.also {
        it.listeners.add(SettingsChangeListener(applicationContext, it))
    }
    deviceName = authManager.authState?.displayName
    // deviceName may be null here, and setFromBackup(true) runs only on a non-null folder.
    pendingFile = FileExtensions.getBackupFolder(applicationContext, deviceName)?.also {
        it.setFromBackup(true)
    }
}
