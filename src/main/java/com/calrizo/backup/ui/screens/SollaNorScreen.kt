package com.calrizo.backup.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.alerts.NavigationSupportAppScreen
import app.ui.binding.SettingsBinding
import app.ui.binding.SollaNorInformationBinding
import backup.getLegacyBackupSettings
import backup.viewmodel.SollaNorViewModel
import com.openaccess.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.request.PermissionState
import permission.request.PermissionUtils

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.mobile_backup, container, false)
        (binding as SollaNorInformationBinding).setSettings(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSettingsPrompts()
        // The device's backup settings, as set up on the configure screen, drive the switches.
        val settings = getLegacyBackupSettings(requireContext())
        viewModel.backupSettings = settings
        viewModel.isBackupActive.value = settings?.enabled
        viewModel.showEnableBanner.value = settings?.useMobileData
        viewModel.updateBackupState()
        // The backup can be started from the restart icon once the backup permissions are held.
        viewModel.onPermissionsRequestStateReceived(
            if (PermissionUtils.getDeniedPermissions(requireContext()).isEmpty()) PermissionState.GRANTED else PermissionState.SHOW_RATIONALE
        )
    }
}
