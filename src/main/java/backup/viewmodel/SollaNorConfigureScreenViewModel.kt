/*
 * Runs a backup setup screen. It picks the first screen from the stored legacy backup settings,
 * then walks the user through a permission check, a battery optimisation step and folder creation.
 * It talks to the screen only by sending single-use actions down one buffered channel, which
 * observeActions exposes as a flow. The expected order is: doOnCreate, onStartSetupButtonClicked,
 * a permission request, then onPermissionGranted, then navigation to folder creation with request
 * code 168. onCreateBackupFolderComplete finally writes the settings and navigates on.
 */
package backup.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.backup2.BackupRepository
import app.backup3.BrandedResources
import app.explorer.NavigationSupportAppScreenViewModel
import app.files.OptimisationMode
import app.files.SingleUseEvent
import app.files.isBatteryOptimizationIgnored
import app.sollanor.ConfigureScreenDirections
import backup.SettingsChangeListener
import backup.getLegacyBackupSettings
import com.openaccess.R
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.NetworkMonitor
import permission.request.PermissionState
import permission.request.PermissionUtils
import resources.BrandedResourceProvider
import ui.state.ScreenView

class SollaNorConfigureScreenViewModel(
    private val backupUsecase: BackupRepository,
    private val savedStateHandle: SavedStateHandle,
    private val resourceProvider: BrandedResources,
    private val applicationContext: Application
) : NavigationSupportAppScreenViewModel(applicationContext,resourceProvider) {

    /**
     * With a buffer, send suspends only when the buffer is full, so actions sent before the screen
     * starts collecting are kept until it does.
     */
    private val screenActionChannel = Channel<SingleUseEvent<ScreenView.ScreenAction>>(Channel.BUFFERED)
    /**
     * receiveAsFlow lets a screen made anew collect again; each event goes to one collector.
     */
    private val uiState: Flow<SingleUseEvent<ScreenView.ScreenAction>> = screenActionChannel.receiveAsFlow()
    
    // Every change is mirrored into the saved state
    private var permissionState: PermissionState by Delegates.observable(PermissionState.NONE) { _, _, newValue ->
        savedStateHandle["key_to_represent_permission_state"] = newValue
    }

    /**
     * Compares the stored state with GRANTED; if it matches, onStartSetupButtonClicked does
     * nothing.
     */
    private fun isPermissionGranted(): Boolean = permissionState == PermissionState.GRANTED

    /**
     * Both onPermissionGranted and onBatteryOptimisationOptOutComplete end here, so folder
     * creation is always entered with the state set back to NONE.
     */
    private fun resetPermissionState() {
        permissionState = PermissionState.NONE
        // 168 is the request code checked again in onCreateBackupFolderComplete
        navigate(ConfigureScreenDirections.ToCreateBackupFolder(168), null)
    }

    /**
     * Used for both permission failure layouts: the rationale layout pairs with
     * grant_permission_button and the denied-forever layout with open_settings_button, which
     * onConfigureActionButtonClicked later receives.
     */
    private suspend fun emitScreenEvent(layoutResId: Int, primaryButtonResId: Int) {
        screenActionChannel.send(SingleUseEvent(ScreenView.ScreenAction.InflateViewOnDemand(layoutResId, primaryButtonResId)))
    }

    fun getAppContext(): Application = applicationContext

    fun getResourceProvider(): BrandedResourceProvider = resourceProvider
    
    fun observeActions(): Flow<SingleUseEvent<ScreenView.ScreenAction>> = uiState

    /**
     * Any id other than these two buttons launches a coroutine that sends nothing.
     */
    fun onConfigureActionButtonClicked(primaryActionResId: Int) {
        viewModelScope.launch {
            when (primaryActionResId) {
                R.id.grant_permission_button -> {
                    screenActionChannel.send(SingleUseEvent(ScreenView.ScreenAction.RequestPermissions(PermissionUtils.getDeniedPermissions(applicationContext))))
                }
                R.id.open_settings_button -> {
                    screenActionChannel.send(SingleUseEvent(ScreenView.ScreenAction.Finish.INSTANCE))
                }
            }
        }
    }

    /**
     * The start button is configured first and the stub is inflated second; a single collector
     * receives them in that order because both go through the same channel.
     */
    private suspend fun showSetupScreen() {
        screenActionChannel.send(
            SingleUseEvent(
                ScreenView.ScreenAction.ConfigureStartSetupButton(
                    R.id.startButton,
                    R.id.mobile_backup_configure_title
                )
            )
        )
        screenActionChannel.send(SingleUseEvent(ScreenView.ScreenAction.InflateSetupStub(R.layout.mobile_backup_setup)))
    }

    fun onPermissionGranted() {
        viewModelScope.launch(Dispatchers.Default) {
            // Runs on Dispatchers.Default; the battery-optimisation result decides between
            // dismissing the screen and going straight to folder creation.
            val isIgnored = applicationContext.isBatteryOptimizationIgnored()
            if (!isIgnored) {
                screenActionChannel.send(SingleUseEvent(ScreenView.ScreenAction.Dismiss.INSTANCE))
            } else {
                resetPermissionState()
            }

        }
    }

    fun prepareToShowSettingsDialog() {
        viewModelScope.launch(Dispatchers.Default) {
            emitScreenEvent(
                layoutResId = R.layout.mobile_backup_perm_denied_forever,
                primaryButtonResId = R.id.open_settings_button
            )
        }
    }

    fun doOnCreate() {
        viewModelScope.launch {
            // The title is set before the settings are read, so it appears even when the screen
            // navigates away at once.
            title.value = SingleUseEvent(resourceProvider.getStringResource(R.string.mobile_backup))
            notifyEvent()
            
            val settings = getLegacyBackupSettings(applicationContext)
            
            // Missing settings and unfinished setup both show the setup screen; only settings
            // marked complete skip straight to the next screen, with false as the argument.
            when {
                settings == null -> showSetupScreen()
                settings.configureBackupComplete -> navigate(ConfigureScreenDirections.ToSollaNorScreen(false), null)
                else -> showSetupScreen()
            }
            
           
        }
    }

    fun onStartSetupButtonClicked() {
        viewModelScope.launch(Dispatchers.Default) {
            if (!isPermissionGranted()) {
                val deniedPermissions = PermissionUtils.getDeniedPermissions(applicationContext)
                // An empty denied list means everything is already granted; onPermissionGranted
                // starts its own coroutine, so this one ends without waiting for it.
                if (deniedPermissions.isEmpty()) {
                    onPermissionGranted()
                } else {
                    screenActionChannel.send(SingleUseEvent(ScreenView.ScreenAction.RequestPermissions(deniedPermissions)))
                }
            }
        }
    }

    fun prepareToShowRationale(permissions: List<String>) {
        viewModelScope.launch(Dispatchers.Default) {
            emitScreenEvent(
                layoutResId = R.layout.mobile_backup_perm_denied,
                primaryButtonResId = R.id.grant_permission_button
            )
        }
    }

    /**
     * Not suspending: the denied list is read on the caller's thread before either branch launches
     * its coroutine.
     */
    fun recheckPermissions() {
        if (PermissionUtils.getDeniedPermissions(applicationContext).isEmpty()) {
            onPermissionGranted()
        } else {
            prepareToShowSettingsDialog()
        }
    }

    fun onBatteryOptimisationOptOutComplete(useWiFi: Boolean) {
        viewModelScope.launch {
            val isIgnored = applicationContext.isBatteryOptimizationIgnored()
            // The lookup is keyed by the battery-optimisation flag; a missing entry falls back to
            // OPTIMISED.
            val backupMode = OptimisationMode.optimisedByFlag[isIgnored] as OptimisationMode? ?: OptimisationMode.OPTIMISED
            backupUsecase.updateBackupSettings(useWiFi, backupMode)
            resetPermissionState()
           
        }
    }

    fun onCreateBackupFolderComplete(result: Map<String, Any>?) {

        viewModelScope.launch {

            // No result, or no device id, stops here. A missing request code becomes 0 and a
            // missing result code becomes -6, and neither value passes the check below.
            val data = result ?: return@launch
            val requestCode = data["request_code_from_action_class"] as? Int ?: 0
            val resultCode = data["result_code_from_action_class"] as? Int ?: -6
            val deviceId = data["target_data_from_action_class"] as? String ?: return@launch

            // 168 is the request code sent by resetPermissionState; only the pair 168 and -1
            // writes the settings.
            if (requestCode == 168 && resultCode == -1)  {

                val legacySettings = getLegacyBackupSettings(applicationContext) ?: return@launch
                // The listener is added before notifyListeners, so it also receives the change
                // made in this block.
                legacySettings.apply {
                    this.deviceName = deviceId
                    enabled = true
                    useMobileData = false
                    configureBackupComplete = true
                    // Backup on schedules the auto backup, as the backup switch's changes do.
                    listeners.add(SettingsChangeListener(applicationContext, this))
                    notifyListeners()
                }

                // Reuses the shared NetworkMonitor instance, or creates one and stores it so later
                // callers get the same instance.
                val networkMonitor = NetworkMonitor.instance ?: NetworkMonitor(applicationContext.applicationContext).also { NetworkMonitor.instance = it }
                val allowOnWiFi = networkMonitor.wifi
                backupUsecase.setUseMobileData(true)
                // The monitor's current wifi flag is passed on to the next screen.
                navigate(ConfigureScreenDirections.ToSollaNorScreen(allowOnWiFi), null)

            }

        }

    }
}
