/*
 * Drives the device backup screen: it turns the backup worker's progress, the network and storage
 * state, the settings and the granted permissions into LiveData for icons, texts and the circular
 * progress entity, and into one-shot navigation and permission events. updateBackupState and
 * onConnectionChanged are the entry points. They choose between a disabled view, a blocked view
 * (no storage, no network, Wi-Fi only) and the full updateStatus view, and each refreshes
 * progressInfoSet before any branch reads it. startManualBackup enqueues a WorkManager request and
 * stores its id in backupUuid, whose observer copies it into the saved state that
 * cancelActiveBackup reads. Permission results set permissionState, which decides whether the
 * restart icon is enabled.
 */
package backup.viewmodel

import account.sync.AccountEssentials
import android.app.Application
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.analytics2.ViewAnalytics
import app.backup.BackupPreferences
import app.backup2.BackupRepository
import app.backup3.BrandedResources
import app.explorer.NavigationSupportAppScreenViewModel
import app.files.OptimisationMode
import app.files.SingleUseEvent
import app.files.isBatteryOptimizationIgnored
import backup.BackupPermissionState
import backup.BackupProgress
import backup.BackupSettings
import backup.BackupTag
import backup.isBatteryLow
import backup.isExternalStorageMounted
import backup.legacy.LegacyBackupCrudHelper
import com.calrizo.backup.domain.entity.BackupProgressEntity
import com.calrizo.backup.worker.BackupWorker
import com.calrizo.objects.File
import com.calrizo.core.utils.RootType
import kotlinx.coroutines.CoroutineScope
import com.openaccess.R
import resources.BrandedResourceProvider
import legacy.DeviceInfoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.NetworkMonitor
import org.koin.java.KoinJavaComponent.inject
import permissions.Permission
import permission.request.PermissionState
import permission.request.PermissionUtils
import account.SessionStore
import java.util.UUID
import kotlin.properties.Delegates

/**
 * Every LiveData write in this class sets .value, so it must happen on the main thread. The
 * coroutines launched on viewModelScope start on the main dispatcher, and work on background
 * dispatchers switches back with withContext(Dispatchers.Main) before writing.
 */
class SollaNorViewModel(
    internal val backupUseCase: BackupRepository,
    private val viewAnalyticsUseCase: ViewAnalytics,
    accountEssentials: AccountEssentials,
    internal val backupPrefs: BackupPreferences,
    internal val savedStateHandle: SavedStateHandle,
    internal val resourceProvider: BrandedResources,
    internal val applicationContext: Application
) : NavigationSupportAppScreenViewModel(applicationContext, resourceProvider) {

    sealed class NavigationEvent {
        object OpenLicenseEvent : NavigationEvent()
        object OpenSettingsEvent : NavigationEvent()
        object OpenBatteryEvent : NavigationEvent()
        object OpenStorageEvent : NavigationEvent()
    }

    sealed class DialogEvent {
        object ConfirmDialogEvent : DialogEvent()
        object CancelDialogEvent : DialogEvent()
        data class SetChecked(val isChecked: Boolean) : DialogEvent()
        data class ShowExplanationDialog(
            val title: String,
            val message: String,
            val okButtonText: String,
            val cancelButtonText: String
        ) : DialogEvent()
    }

    sealed class PermissionEvent {
        data class AddRequestPermissionsActionEvent(
            val permissionsToRequest: List<String>
        ) : PermissionEvent()

        object NeverAskAgainEvent : PermissionEvent()
        object PermissionGrantedEvent : PermissionEvent()
        data class EnableBanner(
            val contentText: String,
            val buttonText: String
        ) : PermissionEvent()
    }

    /**
     * Assigned in init, so it is always set before any method reads networkMonitor.connected or
     * networkMonitor.wifi.
     */
    private lateinit var networkMonitor: NetworkMonitor
    private var deviceInfoProvider: DeviceInfoProvider? = null
    @JvmField var backupState: BackupProgress = BackupProgress()

    private lateinit var backupProgressEntity: BackupProgressEntity
    private lateinit var sessionStore: SessionStore
    /**
     * Null until obtainProgressInfoSet first runs. It maps a row number (1 to 3) to an array
     * holding a label string resource id followed by the value text shown in that row.
     */
    private var progressInfoSet: Map<Int, Array<Any>>? = null
    private val isBackupEnabled = MutableLiveData<SingleUseEvent<Boolean>>()
    @JvmField val isBackupInProgress = MutableLiveData<SingleUseEvent<Boolean>>()
    @JvmField val isLoading = MutableLiveData<SingleUseEvent<Boolean>>()
    @JvmField val isPaused = MutableLiveData<SingleUseEvent<Boolean>>()
    internal val activeBackupIdLiveData = MutableLiveData<SingleUseEvent<UUID>>()
    private val previousBackupIdLiveData = MutableLiveData<SingleUseEvent<UUID>>()
    @JvmField internal val refreshEvent = MutableLiveData<SingleUseEvent<Any>>()
    @JvmField internal val navigationEvents = MutableLiveData<SingleUseEvent<NavigationEvent>>()

    /**
     * Created with no replay and no buffer. An emit therefore suspends until every current
     * collector has taken the event, and an emit made while no collector is subscribed is dropped.
     */
    private val permissionChannel = MutableSharedFlow<PermissionEvent>()

    internal val permissionEvents = permissionChannel.asSharedFlow()
    /**
     * Lets the screen check, before emitting, whether anything is collecting permissionEvents,
     * because events sent with no subscriber are lost.
     */
    internal val permissionSubscriptions get() = permissionChannel.subscriptionCount

    internal val dialogEventChannel = MutableSharedFlow<DialogEvent>()
    internal val dialogEvents = dialogEventChannel.asSharedFlow()

    @JvmField val statusIconRes = MutableLiveData<Int?>()
    @JvmField val statusSubIconRes = MutableLiveData<Int?>()
    @JvmField val statusIconVisible = MutableLiveData<Boolean>()
    @JvmField val statusMessage = MutableLiveData<String>()
    @JvmField val statusText = MutableLiveData<String>()
    @JvmField val restartIconRes = MutableLiveData<Int>()
    @JvmField val restartIconEnabled = MutableLiveData<Boolean>()
    @JvmField val isBackupActive = MutableLiveData<Boolean>()
    @JvmField val showEnableBanner = MutableLiveData<Boolean>()
    @JvmField val hasProtectedFiles = MutableLiveData<Boolean>()

    /**
     * The callback runs only when backupUuid is assigned, not for the initial value read from
     * preferences. Until the first assignment, the saved-state key stays empty unless it was
     * restored. Assigning null posts the old id as a previous-backup event, posts no active event,
     * and clears the saved id.
     */
    var backupUuid: UUID? by Delegates.observable(backupPrefs.getBackupIdToResume()) { _, old, new ->
        if (old != null) previousBackupIdLiveData.value = SingleUseEvent(old)
        if (new != null) activeBackupIdLiveData.value = SingleUseEvent(new)
        savedStateHandle[KEY_ACTIVE_BACKUP_ID_KEY] = new
    }

    @JvmField var backupSettings: BackupSettings? = null
    @JvmField internal var pendingFile: File? = null
    @JvmField internal var currentFile: File? = null
    /**
     * Koin's inject returns a Lazy, so the helper is resolved on first use inside
     * obtainProgressInfoSet rather than at construction.
     */
    private val legacyBackupCrudHelper: LegacyBackupCrudHelper by inject(LegacyBackupCrudHelper::class.java)


    init {
        networkMonitor = NetworkMonitor.getInstance(applicationContext)
        // The progress entity is built once with the circular background colour; later calls to
        // updateProgress only change its label, colour, fraction and rows.
        backupProgressEntity = BackupProgressEntity(
            ContextCompat.getColor(
                applicationContext,
                R.color.mobile_backup_screen_circular_progress_background_color
            )
        )

        // Runs on every construction and overwrites any restored value with false. After a
        // restore, onConnectionChanged therefore treats the restart icon as enabled again until a
        // new manual backup is enqueued.
        savedStateHandle[KEY_MANUAL] = false
    }

    // Completion states: 1 and 7 scanning, 2 backing up, 3 scheduled, 4 completed, 5 failed, 6 cancelled
    private suspend fun updateStatus() {
        // The icon set is chosen first. State 0 is not listed here, so it falls to the else branch
        // (device icon with no sub-icon), although the text below still shows it as scanning.
        when (backupState.completionState) {
            1, 2, 7 -> {
                statusIconRes.value = null
                statusSubIconRes.value = null
                statusIconVisible.value = true
                restartIconRes.value = R.drawable.ic_close_24dp
            }

            3 -> {
                statusIconRes.value = R.drawable.ic_device_mobile
                statusSubIconRes.value = R.drawable.ic_device_state_scheduled
                statusIconVisible.value = false
                restartIconRes.value = R.drawable.ic_mobile_backup_restart
            }

            4 -> {
                statusIconRes.value = R.drawable.ic_device_mobile
                statusSubIconRes.value = R.drawable.ic_device_state_completed
                statusIconVisible.value = false
                restartIconRes.value = R.drawable.ic_mobile_backup_restart
            }

            5, 6 -> {
                statusIconRes.value = R.drawable.ic_device_mobile
                statusSubIconRes.value = R.drawable.ic_device_state_error
                statusIconVisible.value = false
                restartIconRes.value = R.drawable.ic_mobile_backup_restart
            }

            else -> {
                statusIconRes.value = R.drawable.ic_device_mobile
                statusSubIconRes.value = null
                statusIconVisible.value = false
                restartIconRes.value = R.drawable.ic_mobile_backup_restart
            }
        }

        // A completed backup shows a permission summary instead of a fixed string. For a failed
        // backup (state 5) the text comes from the progress object's own resource id. Any resource
        // id of 0 or below yields an empty text.
        statusText.value = if (backupState.completionState == 4) {
            getDeviceCompletedStatus()
        } else {
            val statusRes = when (backupState.completionState) {
                0, 1, 7 -> R.string.mobile_backup_screen_status_scanning
                2 -> R.string.mobile_backup_screen_status_backing_up
                3 -> R.string.mobile_backup_scheduled
                5 -> backupState.errorMessageResId
                6 -> R.string.backup_cancelled_by_user
                else -> 0
            }
            if (statusRes > 0) applicationContext.getString(statusRes) else ""
        }
        // Must run before the second when, because branches 3 to 6 and else pass the freshly
        // rebuilt progressInfoSet to the progress entity.
        obtainProgressInfoSet()

        when (backupState.completionState) {
            // While the backup is scanning, the rows show fixed placeholders (an empty remaining
            // count and zero uploaded and skipped) instead of progressInfoSet.
            1, 7 -> backupProgressEntity.updateProgress(
                applicationContext.getString(R.string.mobile_backup_screen_status_calculating),
                resourceProvider.getProgressColor(),
                progressKeyValues = mapOf(
                    1 to arrayOf<Any>(
                        R.string.mobile_backup_screen_files_remaining,
                        resourceProvider.getEmptyValueText()
                    ),
                    2 to arrayOf<Any>(R.string.mobile_backup_screen_files_uploaded, "0"),
                    3 to arrayOf<Any>(R.string.mobile_backup_screen_file_skipped_label, "0")
                )
            )

            2 -> {
                var progressStatus =
                    resourceProvider.getStringResource(R.string.mobile_backup_screen_status_scanning_condensed)
                var filesRemaining = resourceProvider.getEmptyValueText()
                val textSize: Float
                val progress: Float
                // When the total file count is zero the label stays the condensed scanning text,
                // drawn at 18 with an empty bar. Otherwise the percentage is turned into a
                // fraction, for example 45 gives 0.45, and the readable progress is drawn at 48
                // with the real remaining count.
                if (backupState.totalFileCount > 0) {
                    progress = backupState.calculatedUploadProgress / 100.0F
                    progressStatus = backupState.getProgressAsReadableString(progress)
                    filesRemaining = backupState.remainingFileCount.toString()
                    textSize = 48.0F
                } else {
                    textSize = 18.0F
                    progress = 0.0F
                }
                backupProgressEntity.updateProgress(
                    progressStatus,
                    resourceProvider.getProgressColor(),
                    progress,
                    textSize,
                    mapOf(
                        1 to arrayOf<Any>(R.string.mobile_backup_screen_files_remaining, filesRemaining),
                        2 to arrayOf<Any>(
                            R.string.mobile_backup_screen_files_uploaded,
                            backupState.uploadedFileCount.toString()
                        ),
                        3 to arrayOf<Any>(
                            R.string.mobile_backup_screen_file_skipped_label,
                            backupState.skippedFileCount.toString()
                        )
                    )
                )
            }

            3 -> backupProgressEntity.updateProgress(
                applicationContext.getString(R.string.mobile_scheduled),
                resourceProvider.getProgressColor(),
                progressKeyValues = progressInfoSet
            )

            4 -> {
                // A finished backup that skipped at least one file is drawn in the warning colour
                // instead of the normal progress colour.
                val progressColor = if (backupState.skippedFileCount > 0) {
                    resourceProvider.getWarningColor()
                } else {
                    resourceProvider.getProgressColor()
                }
                backupProgressEntity.updateProgress(
                    applicationContext.getString(R.string.mobile_backup_screen_progress_bar_status_complete),
                    progressColor,
                    progressKeyValues = progressInfoSet
                )
            }

            5 -> backupProgressEntity.updateProgress(
                applicationContext.getString(R.string.mobile_backup_screen_progress_bar_status_failed),
                resourceProvider.getWarningColor(),
                progressKeyValues = progressInfoSet
            )

            6 -> backupProgressEntity.updateProgress(
                applicationContext.getString(R.string.mobile_backup_screen_device_status_cancelled),
                resourceProvider.getWarningColor(),
                progressKeyValues = progressInfoSet
            )

            else -> backupProgressEntity.updateProgress(
                "",
                resourceProvider.getWarningColor(),
                progressKeyValues = progressInfoSet
            )
        }
        // Re-applies the restart icon state after each redraw. The icon stays disabled while
        // isBackupActive is unset or false, and setBackupRestartIconEnabled also forces it off
        // when permissions are not granted.
        setBackupRestartIconEnabled(isBackupActive.value ?: false)
    }


    /**
     * Builds a completion sentence from the kinds of data the app may read. The list of permission
     * states holds between zero and three entries, and its size selects the one-, two- or
     * three-placeholder template. An empty list gives an empty sentence.
     */
    private suspend fun getDeviceCompletedStatus(): String {
        val autoBackupEnabled = backupUseCase.isAutoBackupEnabled()
        val states = mutableListOf<BackupPermissionState>()
        // From Android 13 (API 33), media access is split into images, video and audio. A result
        // of 0 from checkSelfPermission is PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val imagesAllowed = ContextCompat.checkSelfPermission(
                applicationContext, Permission.READ_MEDIA_IMAGES.value
            ) == 0
            val videoAllowed = ContextCompat.checkSelfPermission(
                applicationContext, Permission.READ_MEDIA_VIDEO.value
            ) == 0
            val audioAllowed = ContextCompat.checkSelfPermission(
                applicationContext, Permission.READ_MEDIA_AUDIO.value
            ) == 0
            val allMediaAllowed = imagesAllowed && videoAllowed && audioAllowed

            val allFilesPermission = PermissionUtils.isAllFilesAccess(applicationContext)

            // For example, with images and video granted, audio denied and all-files access
            // granted, the outer branch falls through and adds PHOTOS and VIDEOS. The check below
            // then puts FILES in front, and the three-placeholder template is used.
            if (allFilesPermission && allMediaAllowed) {
                states += BackupPermissionState.ALL_FILES_MEDIA
            } else if (allMediaAllowed) {
                states += BackupPermissionState.ALL_MEDIA
            } else {
                if (imagesAllowed) states += BackupPermissionState.PHOTOS
                if (videoAllowed) states += BackupPermissionState.VIDEOS
                if (audioAllowed) states += BackupPermissionState.AUDIOS
            }


            // Adds FILES as the first entry when all-files access is granted and no collected
            // state already carries the all-files-and-media message. This keeps the file
            // permission from being reported twice.
            if (states.none { it.messageResId == R.string.mobile_backup_permission_state_all_files_and_media }
                && PermissionUtils.isAllFilesAccess(applicationContext)
            ) {
                states.add(0, BackupPermissionState.FILES)
            }
        } else {
            // Before Android 13, the legacy storage permissions count as all allowed when none of
            // them is denied.
            val legacyPermissions = PermissionUtils.getDeniedPermissions(applicationContext)
            val allLegacyAllowed = legacyPermissions.isEmpty()
            // On Android 10 (Q) and lower, the all-files condition needs auto backup enabled
            // together with every legacy permission. On newer versions it is the all-files-access
            // grant.
            val allFilesCondition = when {
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q -> {
                    autoBackupEnabled && allLegacyAllowed
                }

                else -> PermissionUtils.isAllFilesAccess(applicationContext)
            }
            if (allFilesCondition && allLegacyAllowed) {
                states += BackupPermissionState.ALL_FILES_MEDIA
            } else if (allLegacyAllowed) {
                states += BackupPermissionState.ALL_MEDIA
            } else if (allFilesCondition) {
                states += BackupPermissionState.FILES
            }
        }

        // The first configured locale is used below, so that title-casing the first letter follows
        // that language's casing rules.
        val locale = resourceProvider.context.resources.configuration.locales[0]
        val formattedString = when (states.size) {
            0 -> ""

            1 -> resourceProvider.getFormattedString(
                R.string.mobile_backup_device_status_message_template_with_one_placeholder,
                resourceProvider.getStringResource(states[0].messageResId)
            )

            2 -> resourceProvider.getFormattedString(
                R.string.mobile_backup_device_status_message_template_with_two_placeholders,
                resourceProvider.getStringResource(states[0].messageResId),
                resourceProvider.getStringResource(states[1].messageResId)
            )

            3 -> resourceProvider.getFormattedString(
                R.string.mobile_backup_device_status_message_template_with_three_placeholders,
                resourceProvider.getStringResource(states[0].messageResId),
                resourceProvider.getStringResource(states[1].messageResId),
                resourceProvider.getStringResource(states[2].messageResId)
            )

            else -> {
                states.map { resourceProvider.getStringResource(it.messageResId) }
                    .dropLast(1)
                    .joinToString(", ") + states.last() +
                        resourceProvider.getStringResource(R.string.mobile_backup_permission_state_trailing_protected_text)
            }


        }.let {
            // Only a sentence that starts with a lowercase letter is changed; an empty string or
            // one that already starts with a capital is returned as is.
            if (it.isNotEmpty() && it[0].isLowerCase()) {
                it.replaceFirstChar { firstChar -> firstChar.titlecase(locale) }
            } else {
                it
            }
        }
        return formattedString

    }


    /**
     * Runs on the default dispatcher because it calls the repository and counts protected files.
     * The map is written from this background thread, and callers read it only after this suspend
     * call returns.
     */
    private suspend fun obtainProgressInfoSet() = withContext(Dispatchers.Default) {
        // The value returned by getDeviceName is what the first row shows as the last-backup value
        // when backup is enabled.
        val lastBackupDate: String = backupUseCase.getDeviceName()

        // Settings that are missing count as disabled, so the first row then shows the none-set
        // text.
        val backupEnabled = backupSettings?.enabled == true
        val filesProtectedCount = legacyBackupCrudHelper.getProtectedFileCount()
        // hasProtectedFiles is LiveData set through .value, so the write switches to the main
        // thread. Any count above zero makes it true.
        withContext(Dispatchers.Main) {
            hasProtectedFiles.value = filesProtectedCount > 0
        }

        val lastBackupValue = if (!backupEnabled) {
            applicationContext.getString(R.string.mobile_backup_screen_device_status_none_set)
        } else {
            lastBackupDate
        }
        val filesProtectedValue = filesProtectedCount.toString()

        val filesSkippedValue = backupState.skippedFileCount.toString()

        progressInfoSet = mapOf(
            1 to arrayOf<Any>(R.string.mobile_backup_screen_last_backup_label, lastBackupValue),
            2 to arrayOf<Any>(R.string.mobile_backup_screen_files_protected_label, filesProtectedValue),
            3 to arrayOf<Any>(R.string.mobile_backup_screen_file_skipped_label, filesSkippedValue)
        )
    }


    /**
     * Any permission state other than GRANTED overrides the request and disables the icon. Because
     * permissionState starts as NONE, the icon stays disabled until
     * onPermissionsRequestStateReceived reports GRANTED.
     */
    internal suspend fun setBackupRestartIconEnabled(enabled: Boolean) = withContext(Dispatchers.Main) {
        restartIconEnabled.value = if (permissionState != PermissionState.GRANTED) {
            false
        } else {
            enabled
        }
    }

    private var permissionState: PermissionState = PermissionState.NONE

    fun confirmOptimisationMode() {
        backupPrefs.setOptimisationModeConfirmed(true)
        // Looks up the mode for the current battery-optimisation exemption. If the map has no
        // entry for that flag, the mode falls back to OPTIMISED. The battery navigation event is
        // posted only after both preferences are written.
        backupPrefs.setOptimisationMode(OptimisationMode.optimisedByFlag[applicationContext.isBatteryOptimizationIgnored()] as OptimisationMode? ?: OptimisationMode.OPTIMISED)
        navigationEvents.value = SingleUseEvent(NavigationEvent.OpenBatteryEvent)
    }

    fun onUseMobileDataChanged(useMobileData: Boolean) {
        // The setting changes before the listeners are notified and the status is redrawn, so
        // canRunBackup already sees the new mobile-data choice.
        backupSettings?.useMobileData = useMobileData
        syncBackupSettings()
        onConnectionChanged()
        // Turning mobile data off clears backupUuid, which also clears the saved active id, so a
        // later cancelActiveBackup finds nothing to cancel. Turning it on restores the id to
        // resume from preferences.
        backupUuid = if (!useMobileData) null else backupPrefs.getBackupIdToResume()
    }


    internal fun startManualBackup() {
        // On low battery no work is enqueued: a snack is shown for the configured period and the
        // status is simply refreshed. If backupSettings is null, nothing is enqueued either.
        if (isBatteryLow(applicationContext)) {
            val snackDuration =
                applicationContext.resources.getInteger(R.integer.low_battery_alert_display_period)
            showSnackMessage(R.string.device_battery_is_low, snackDuration)
            updateBackupState()
        } else {
            backupSettings?.let { backupSettings ->
                val backupWorkerConstraint = Constraints.Builder()
                    .setRequiredNetworkType(
                        if (backupSettings.useMobileData) NetworkType.CONNECTED
                        else NetworkType.UNMETERED
                    )
                    .build()
                val inData = workDataOf(KEY_TYPE_OF_BACKUP to BackupTag.MANUAL.name)
                // The request asks to run expedited. If the app is out of expedited quota,
                // WorkManager runs it as normal work instead of rejecting it.
                val backupWorkerRequest = OneTimeWorkRequestBuilder<BackupWorker>()
                    .setConstraints(backupWorkerConstraint)
                    .setInputData(inData)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag(TAG_MANUAL)
                    .build()
                WorkManager.getInstance(applicationContext)
                    .enqueue(listOf(backupWorkerRequest))
                // Storing the request id through backupUuid puts it in the saved state, where
                // cancelActiveBackup reads it. Setting the manual flag to true makes
                // onConnectionChanged disable the restart icon.
                backupUuid = backupWorkerRequest.id
                savedStateHandle[KEY_MANUAL] = true
                viewModelScope.launch {
                    viewAnalyticsUseCase.track(
                        ViewAnalytics.ViewEvent.NamedEvent("ManualBackupRun")
                    )
                }
            }
        }
    }

    fun cancelActiveBackup() {
        // Reads the id from SavedStateHandle rather than from backupUuid. It does nothing when no
        // id has been stored since the last assignment.
        savedStateHandle.get<UUID>(KEY_ACTIVE_BACKUP_ID_KEY)?.let { uuid ->
            WorkManager.getInstance(applicationContext).cancelWorkById(uuid)
        }
    }

    fun syncBackupSettings() {
        // The listeners are notified on the IO dispatcher, off the main thread. The call returns
        // at once, before they have run.
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                backupSettings?.notifyListeners()
            }
        }
    }


    fun getAppContext(): Application {
        return applicationContext
    }

    fun getResourceProvider(): BrandedResourceProvider {
        return resourceProvider
    }

    internal fun onConnectionChanged() {
        viewModelScope.launch {
            statusIconRes.value = R.drawable.ic_device_mobile
            statusIconVisible.value = false
            restartIconRes.value = R.drawable.ic_mobile_backup_restart
            // The restart icon is enabled only when the manual flag is explicitly false. A null
            // flag or a manual backup already enqueued keeps it disabled.
            savedStateHandle.get<Boolean>(KEY_MANUAL).let {
                setBackupRestartIconEnabled(it != null && !it)
            }
            obtainProgressInfoSet()
            // When storage is mounted and the network allows a backup, the full status view
            // replaces everything set above. Otherwise the blocked view is drawn with the network
            // sub-icon.
            if (isExternalStorageMounted() && canRunBackup()) {
                updateStatus()
                return@launch
            }
            statusSubIconRes.value = R.drawable.ic_device_state_network
            // Messages follow a fixed priority: missing external storage first, then no connection
            // at all, and finally a connection that is not Wi-Fi while mobile data is off.
            if (!isExternalStorageMounted()) {
                statusText.value = applicationContext.getString(
                    R.string.mobile_insert_external_storage_to_continue
                )
                backupProgressEntity.updateProgress(
                    applicationContext.getString(R.string.mobile_no_sd_card),
                    resourceProvider.getDisabledColor(),
                    progressKeyValues = progressInfoSet
                )
            } else {
                if (!networkMonitor.connected) {
                    statusText.value = applicationContext.getString(
                        R.string.mobile_connect_to_a_network_to_continue
                    )
                    backupProgressEntity.updateProgress(
                        applicationContext.getString(R.string.mobile_not_connected),
                        resourceProvider.getDisabledColor(),
                        progressKeyValues = progressInfoSet
                    )
                } else {
                    statusText.value = applicationContext.getString(
                        R.string.mobile_connect_to_wifi_to_continue
                    )
                    backupProgressEntity.updateProgress(
                        applicationContext.getString(R.string.mobile_wifi_only),
                        resourceProvider.getDisabledColor(),
                        progressKeyValues = progressInfoSet
                    )
                }
            }
        }
    }

    fun updateBackupState() {
        viewModelScope.launch {
            // Disabled settings short-circuit to the disabled view. Null settings skip this check
            // and go on to the network test.
            backupSettings?.let {
                if (!it.enabled) {
                    setDisabledStatus()
                    return@launch
                }
            }
            if (canRunBackup()) {
                updateStatus()
            } else {
                onConnectionChanged()
            }
        }
    }

    private suspend fun setDisabledStatus() {
        statusIconRes.value = R.drawable.ic_device_mobile
        statusSubIconRes.value = R.drawable.ic_device_state_disabled
        statusIconVisible.value = false
        statusText.value = applicationContext.getString(R.string.mobile_backup_not_enabled)
        restartIconRes.value = R.drawable.ic_mobile_backup_restart
        setBackupRestartIconEnabled(false)
        obtainProgressInfoSet()
        // The disabled view draws an empty bar (fraction 0) over its own disabled background
        // colour, unlike every other state, which keeps the colour set at construction.
        backupProgressEntity.updateProgress(
            applicationContext.getString(R.string.mobile_disabled),
            resourceProvider.getDisabledColor(),
            0.0F,
            progressKeyValues = progressInfoSet,
            progressBarBackgroundColor = resourceProvider.getColor(
                R.color.mobile_backup_screen_circular_progress_disabled_state_background_color
            )
        )
    }

    internal fun canRunBackup(): Boolean {
        // Needs a connection, plus either permission to use mobile data or a Wi-Fi link. For
        // example, connected on cellular with useMobileData false gives false. Null settings count
        // as mobile data not allowed.
        val connectedSafely = networkMonitor.connected &&
                (backupSettings?.useMobileData == true || networkMonitor.wifi)
        return connectedSafely
    }

    fun onPermissionsRequestStateReceived(
        permissionState: PermissionState
    ): Job = viewModelScope.launch(Dispatchers.Default) {
        val state = permissionState

        when (state) {
            PermissionState.GRANTED -> {
                permissionChannel.emit(PermissionEvent.PermissionGrantedEvent)
                // updateStatus writes LiveData, so it runs in its own coroutine on
                // viewModelScope's main dispatcher and not inside this background coroutine.
                viewModelScope.launch { updateStatus() }
            }

            PermissionState.SHOW_RATIONALE -> {
                // The list sent is every currently denied permission, computed at the time of
                // emission. It is followed by a banner event carrying the permanently-denied text
                // and an allow button label.
                permissionChannel.emit(
                    PermissionEvent.AddRequestPermissionsActionEvent(
                        PermissionUtils.getDeniedPermissions(
                            applicationContext
                        )
                    )
                )
                permissionChannel.emit(
                    PermissionEvent.EnableBanner(
                        applicationContext.getString(R.string.mobile_backup_notification_permanently_denied_content),
                        applicationContext.getString(R.string.mobile_backup_screen_banner_allow_button_text)
                    )
                )
            }

            PermissionState.NEVER_ASK_AGAIN -> {
                permissionChannel.emit(PermissionEvent.NeverAskAgainEvent)
                permissionChannel.emit(
                    PermissionEvent.EnableBanner(
                        applicationContext.getString(R.string.mobile_backup_permission_denied_message_long),
                        applicationContext.getString(R.string.open_settings_button_title)
                    )
                )
            }

            else -> {
            }
        }
        // Must be assigned before the call below, because setBackupRestartIconEnabled reads
        // permissionState. Passing true therefore enables the icon only for GRANTED and disables
        // it for every other state.
        this@SollaNorViewModel.permissionState = state

        setBackupRestartIconEnabled(true)
    }

    /**
     * The device's backup folder (its id saved at set-up), which viewing the backup opens; null
     * before set-up.
     */
    fun loadBackupFolder() {
        // Replaced on every call: it becomes null when preferences hold no backup root id, and
        // otherwise a new root file flagged as a backup.
        pendingFile = backupPrefs.getBackupRootFileId()?.let {
            File.newRootFile(0, it, RootType.BACKUP.ordinal, applicationContext.getString(R.string.mobile_backup_folder_preferred_name))
                .apply { isBackup = true; setFromBackup(true) }
        }
    }

    /** The result of the view-folder step (request code 148): the folder to open. */
    fun onActionComplete(result: Map<String, Any?>?) {
        // Launching on viewModelScope ties the handler's work to this view model, so it is
        // cancelled when the view model is cleared.
        viewModelScope.launch(block = ActionCompleteHandler(result, this, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        /**
         * These keys are used with SavedStateHandle. They hold whether a manual backup was
         * enqueued and the id of the active work request.
         */
        private const val KEY_MANUAL = "key_manual_backup_enqueued"
        private const val KEY_ACTIVE_BACKUP_ID_KEY = "key_currently_active_backup_id"
        /**
         * KEY_TYPE_OF_BACKUP is the input-data key that carries the backup tag name to
         * BackupWorker. TAG_MANUAL is added to each manual work request.
         */
        private const val KEY_TYPE_OF_BACKUP = "key_type_of_backup"
        private const val TAG_MANUAL = "tag_manual_backup"
    }
}
