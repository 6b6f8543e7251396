package com.calrizo.backup.ui.screens

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.alerts.NavigationSupportAppScreen
import app.sollanor.LabelInflateListener
import app.ui.listeners.TaggedClickListener
import backup.viewmodel.SollaNorConfigureScreenViewModel
import com.openaccess.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.state.ScreenView

/**
 * The mobile backup set-up screen (layout_mobile_backup_configure_screen): shows what its view
 * model asks for in the stub (set-up page, permission pages), asks for the backup permissions and
 * the battery optimisation opt-out, and hands the create-folder dialog's result back to the view
 * model, which then opens the backup screen.
 */
class SollaNorConfigureScreen : NavigationSupportAppScreen() {
    val viewModel: SollaNorConfigureScreenViewModel by viewModel()

    override fun getNavigationViewModel() = viewModel

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.all { it }) viewModel.onPermissionGranted() else viewModel.prepareToShowRationale(result.keys.toList())
    }

    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onBatteryOptimisationOptOutComplete(true)
    }

    private val appSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.recheckPermissions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_mobile_backup_configure_screen, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model's actions are collected for the screen's whole life;
        // they wait in the view model's channel while the screen has no view.
        @Suppress("DEPRECATION")
        lifecycleScope.launchWhenStarted {
            viewModel.observeActions().collect { event -> (view as? ViewGroup)?.let { root -> event.consume()?.let { onAction(root, it) } } }
        }
        viewModel.doOnCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The create-folder dialog leaves its result in this entry's saved state.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<Map<String, Any>?>("target_data_from_action_class")
                .observe(viewLifecycleOwner) { result ->
                    if (result == null) return@observe
                    handle["target_data_from_action_class"] = null
                    viewModel.onCreateBackupFolderComplete(result)
                }
        }
    }

    private fun onAction(root: ViewGroup, action: ScreenView.ScreenAction) {
        when (action) {
            // The start button and title of the set-up page are themed once the stub inflates it.
            is ScreenView.ScreenAction.ConfigureStartSetupButton ->
                root.findViewById<ViewStub>(R.id.mobile_backup_view_stub)?.setOnInflateListener(LabelInflateListener(action, this))
            is ScreenView.ScreenAction.InflateSetupStub ->
                root.findViewById<ViewStub>(R.id.mobile_backup_view_stub)?.apply { layoutResource = action.layoutId }?.inflate()
                    ?.findViewById<View>(R.id.startButton)?.setOnClickListener(TaggedClickListener(this, 3))
            is ScreenView.ScreenAction.InflateViewOnDemand -> {
                root.removeAllViews()
                val page = layoutInflater.inflate(action.layoutId, root, true)
                page.findViewById<View>(action.actionButtonId)?.setOnClickListener { viewModel.onConfigureActionButtonClicked(action.actionButtonId) }
            }
            is ScreenView.ScreenAction.RequestPermissions -> permissionLauncher.launch(action.permissions.toTypedArray())
            is ScreenView.ScreenAction.Dismiss -> settingsLauncher.launch(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + requireContext().packageName)))
            is ScreenView.ScreenAction.Finish -> appSettingsLauncher.launch(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + requireContext().packageName)))
            else -> Unit
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
