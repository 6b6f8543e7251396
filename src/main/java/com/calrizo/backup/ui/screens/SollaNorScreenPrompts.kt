package com.calrizo.backup.ui.screens

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.sollanor.BatteryOptimisationLambda
import app.sollanor.ObserveDocumentsSwitchEvent
import backup.createIgnoreBatteryOptimisationIntent
import backup.viewmodel.AllFilesAccessResultContinuation
import backup.viewmodel.DocumentsBackupDialogResultContinuation
import backup.viewmodel.InitDocumentsBackupSwitchContinuation
import backup.viewmodel.SollaNorViewModel.NavigationEvent
import backup.viewmodel.showBatteryOptimisationPromptIfNeeded
import com.openaccess.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The backup screen's documents switch and battery optimisation prompt: the view model's dialog
 * events drive the switch (ObserveDocumentsSwitchEvent), its navigation events show the prompt's
 * banner and open the battery optimisation settings.
 */
internal fun SollaNorScreen.observeSettingsPrompts() {
    viewLifecycleOwner.lifecycleScope.launch { ObserveDocumentsSwitchEvent(this@observeSettingsPrompts)(this) }
    viewLifecycleOwner.lifecycleScope.launch {
        // The switch's state and click listener arrive as dialog events, so they wait for the
        // collector above.
        viewModel.dialogEventChannel.subscriptionCount.first { it > 0 }
        InitDocumentsBackupSwitchContinuation(viewModel)()
        viewModel.showBatteryOptimisationPromptIfNeeded()
    }
    binding.topBanner.setContentText(getString(R.string.mobile_backup_screen_banner_content_title))
    binding.topBanner.setRightButtonText(getString(R.string.mobile_backup_screen_banner_allow_button_text))
    binding.topBanner.setRightButtonAction(BatteryOptimisationLambda(this))
    viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
        when (event.consume()) {
            NavigationEvent.OpenStorageEvent -> binding.topBanner.visibility = View.VISIBLE
            NavigationEvent.OpenBatteryEvent -> batteryOptimisationResultIntent.launch(createIgnoreBatteryOptimisationIntent())
            NavigationEvent.OpenLicenseEvent -> binding.topBanner.visibility = View.GONE
            else -> Unit
        }
    }
}

/** Back from the all-files access settings: the switch follows the grant (API 30 and up). */
internal fun SollaNorScreen.onAllFilesAccessResult() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        viewModel.viewModelScope.launch { AllFilesAccessResultContinuation(viewModel)() }
    }
}

/** The documents warning dialog's answer: -1 is its positive button. */
internal fun SollaNorScreen.onDocumentsDialogResult(result: Bundle) {
    viewModel.viewModelScope.launch { DocumentsBackupDialogResultContinuation(result.getInt("key_result_code", 0) == -1, viewModel)() }
}
