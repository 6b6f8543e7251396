package com.calrizo.backup.ui.screens

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.backupfolder.BackupAbortDialog
import androidx.navigation.fragment.findNavController
import app.alerts.NavigationSupportAppScreen
import app.ui.binding.SettingsBinding
import app.ui.binding.SollaNorInformationBinding
import app.files.SingleUseEvent
import backup.BackupProgress
import backup.SettingsChangeListener
import backup.getLegacyBackupSettings
import backup.viewmodel.SollaNorViewModel
import backup.viewmodel.WorkCancelledContinuation
import backup.viewmodel.WorkInfoChangedContinuation
import kotlinx.coroutines.launch
import com.openaccess.R
import app.ui.transition.TransitionHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The mobile backup screen (layout mobile_backup): its binding shows the device's backup settings
 * from [viewModel] and hands the backup and mobile-data switches and the restart icon (back up
 * now) to it; the documents switch in
 * [binding] is passed on to [viewModel].
 */
class SollaNorScreen : NavigationSupportAppScreen() {
    val viewModel: SollaNorViewModel by viewModel()
    lateinit var binding: SettingsBinding

    override fun getNavigationViewModel() = viewModel

    // Documents switch, all-files access and battery optimisation prompt (observeSettingsPrompts).
    val allFilesAccessLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { onAllFilesAccessResult() }
    val batteryOptimisationResultIntent = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {}
    val documentsDialogResultListener = androidx.fragment.app.FragmentResultListener { _, result -> onDocumentsDialogResult(result) }

    // The media permissions' banner (observePermissionsBanner): its button asks for the permissions,
    // or after "never ask again" opens the app's settings; either answer goes to the view model.
    val transitionHelperLazy = inject<TransitionHelper>()
    val permissionLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()) { viewModel.onPermissionsRequestStateReceived(permissionState(answered = true)) }
    val appSettingsLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { reportPermissionState(answered = true) }
    fun openDeviceSettings() = appSettingsLauncher.launch(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", requireContext().packageName, null)))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.mobile_backup, container, false)
        (binding as SollaNorInformationBinding).setSettings(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        observeAbortDialogs()
        followActiveBackup()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSettingsPrompts()
        // The device's backup settings, as set up on the configure screen, drive the switches.
        val settings = getLegacyBackupSettings(requireContext())
        // Every change of the settings schedules or cancels the auto backup (as loadAuthState does).
        settings?.listeners?.add(SettingsChangeListener(requireContext().applicationContext, settings))
        viewModel.backupSettings = settings
        viewModel.isBackupActive.value = settings?.enabled
        viewModel.showEnableBanner.value = settings?.useMobileData
        viewModel.updateBackupState()
        // The backup can be started from the restart icon once the backup permissions are held;
        // while they are not, the bottom banner asks for them.
        observePermissionsBanner()
        observeViewBackup()
        // The network monitor (net.NetworkMonitor, which the view model runs) tells of each
        // connectivity change within the app; the screen's state follows it while it shows.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(networkChangeReceiver, IntentFilter("com.calrizo.net.ACTION_NETWORK_CHANGED"))
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(networkChangeReceiver)
        super.onDestroyView()
    }

    val networkChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) = viewModel.updateBackupState()
    }

    /**
     * Viewing the backup (the button under the progress) opens the device's backup folder: the
     * view-folder step hands the folder back here, and the view model opens it in the explorer.
     */
    private fun observeViewBackup() {
        viewModel.loadBackupFolder()
        val results = findNavController().currentBackStackEntry?.savedStateHandle ?: return
        results.getLiveData<Map<String, Any?>>("target_data_from_action_class").observe(viewLifecycleOwner) {
            if (it != null) {
                results.remove<Map<String, Any?>>("target_data_from_action_class")
                viewModel.onActionComplete(it)
            }
        }
    }

    /**
     * What the switches refuse during a run (mobile data off: isPaused, backup off: isLoading) and
     * the close icon of a run (isBackupInProgress) ask first in a [BackupAbortDialog], which hands
     * a confirmation to [onActivityResult] under the request code.
     */
    private fun observeAbortDialogs() {
        askOn(viewModel.isPaused, R.string.toggle_mobile_data_message, R.string.close, 146)
        askOn(viewModel.isLoading, R.string.backup_disable_mobile, R.string.backup_disable, 145)
        askOn(viewModel.isBackupInProgress, R.string.mobile_backup_screen_abort_dialog_message, R.string.mobile_backup_screen_abort_button_text, 147)
    }

    private fun askOn(event: LiveData<SingleUseEvent<Boolean>>, message: Int, button: Int, requestCode: Int) =
        event.observe(viewLifecycleOwner) {
            if (it?.consume() == true) BackupAbortDialog.newInstance(message, button).apply { setTargetFragment(this@SollaNorScreen, requestCode) }.show(parentFragmentManager, null)
        }

    /** Each backup the view model makes active is followed through its WorkInfo by [workInfoObserver]. */
    private fun followActiveBackup() = viewModel.activeBackupIdLiveData.observe(viewLifecycleOwner) { event ->
        event?.consume()?.let { WorkManager.getInstance(requireContext()).getWorkInfoByIdLiveData(it).observe(viewLifecycleOwner, workInfoObserver) }
    }

    /** The run's progress and its result become the view model's backup state, shown by updateBackupState. */
    val workInfoObserver = Observer<WorkInfo?> { info ->
        info ?: return@Observer
        val vm = viewModel
        when (info.state) {
            WorkInfo.State.ENQUEUED ->
                if (vm.canRunBackup() && vm.savedStateHandle.get<Boolean>("key_manual_backup_enqueued") == false) vm.viewModelScope.launch { WorkInfoChangedContinuation(vm)() }
                else { vm.backupState = BackupProgress(); vm.onConnectionChanged() }
            WorkInfo.State.RUNNING -> vm.backupState.readFromWorkData(info.progress)
            WorkInfo.State.SUCCEEDED -> vm.backupState.apply { completionState = 4 }.readFromWorkData(info.outputData)
            WorkInfo.State.FAILED -> if (info.outputData != Data.EMPTY) vm.backupState.readFromWorkData(info.outputData)
            WorkInfo.State.CANCELLED ->
                if (info.outputData == Data.EMPTY) vm.viewModelScope.launch { WorkCancelledContinuation(vm)() } else vm.backupState.readFromWorkData(info.outputData)
            else -> {}
        }
        if (info.state != WorkInfo.State.ENQUEUED) { vm.savedStateHandle["key_manual_backup_enqueued"] = false; vm.updateBackupState() }
        // Finished one-time work with the backup on goes back to the backup id to resume.
        if ("one_time_work" in info.tags && info.state.isFinished && vm.backupSettings?.enabled == true) vm.backupUuid = vm.backupPrefs.getBackupIdToResume()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            146 -> viewModel.onUseMobileDataChanged(false)
            // The run is cancelled; with none in progress the backup switch's own handler takes
            // the change.
            145 -> { viewModel.cancelActiveBackup(); viewModel.backupState = BackupProgress(); (binding as SollaNorInformationBinding).onItemClick(1, binding.root) }
            147 -> viewModel.cancelActiveBackup()
        }
    }
}
