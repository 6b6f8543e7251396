/*
 * Runs a name-entry dialog for creating a backup folder and hands every user choice to
 * CreateBackupFolderViewModel, which does the work and answers through three effect flows.
 * onCreate starts the view model with the request code from the navigation arguments and collects
 * navigation effects for the fragment's whole lifecycleScope. Result and validation effects are
 * collected only between onResume and onPause, and they write into the binding. Buttons and
 * cancels from the name dialog, the "already in use" confirmation and the progress dialog all go
 * through onDialogShown. The final result reaches the previous back-stack entry's saved state
 * before the fragment pops itself.
 */
package com.calrizo.backup.ui.custom

import app.share.ActionDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.backupfolder.CreateBackupFolderActionArgs
import app.backupfolder.DialogShowListener
import android.text.InputFilter
import androidx.core.widget.doAfterTextChanged
import backup.viewmodel.CreateBackupFolderViewModel
import backup.viewmodel.continueReuseDeviceName
import backup.viewmodel.initialiseAndStartDialog
import ui.state.ErrorEffect
import ui.state.FieldAction
import ui.state.UiEffect
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.openaccess.R
import app.ui.binding.CreateBackupFolderBinding
import app.devices.dialog.DialogHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

// Action dialog used to create a backup folder.
class CreateBackupFolderAction : ActionDialogFragment() {
    /**
     * Resolved through Koin; its resourceProvider supplies every title, message and button label
     * used by the dialogs below.
     */
    val viewModel: CreateBackupFolderViewModel by viewModel()
    private val navArgs: CreateBackupFolderActionArgs by navArgs()

    /**
     * Assigned only in createDefaultDialog; onDialogShown and the onResume collectors read it, so
     * they depend on that method having run first.
     */
    lateinit var binding: CreateBackupFolderBinding

    /**
     * Kept so that onPause can cancel the two collectors that onResume starts; each resume creates
     * fresh ones.
     */
    private var resultEffectJob: Job? = null
    private var validationEffectJob: Job? = null

    /**
     * Routes every button and cancel event; id 2 is the "already in use" dialog's continue button,
     * the positive button creates the folder from the typed name, any other id cancels the backup
     * dialog.
     */
    override fun onDialogShown(id: Int) {
        // This is the field's live Editable, passed unchanged to createFolder for the positive
        // button.
        val text = binding.inputEditText.text
        when (id) {
            2 ->
                viewModel.viewModelScope.launch {
                    viewModel.continueReuseDeviceName()
                }

            DialogInterface.BUTTON_POSITIVE ->
                viewModel.viewModelScope.launch {
                    viewModel.createFolder(text)
                }

            else -> {
                viewModel.viewModelScope.launch {
                    viewModel.cancelCreation()
                }
            }
        }
    }

    override fun createDefaultDialog(): Dialog {
        binding = CreateBackupFolderBinding.inflate(LayoutInflater.from(requireContext()))
        // Every edit goes to the view model, which answers with validation effects.
        binding.inputEditText.doAfterTextChanged { viewModel.onTextChanged(it) }

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setView(binding.root)
        builder.setTitle(viewModel.resourceProvider.getStringResource(R.string.create_folder_title))

        builder.setPositiveButton(viewModel.resourceProvider.getStringResource(R.string.create)) { _, which ->
            onDialogShown(which)
        }
        builder.setNegativeButton(viewModel.resourceProvider.getCancelText()) { _, which ->
            onDialogShown(which)
        }
        // A back press or outside tap is routed as BUTTON_NEGATIVE (-2), which falls into the else
        // branch and cancels creation like the Cancel button.
        builder.setOnCancelListener { onDialogShown(DialogInterface.BUTTON_NEGATIVE) }

        return builder.create()
    }

    override fun createDialog(id: Int): Dialog? {
        return when (id) {
            2 -> {
                // Confirmation shown for effect id 2; its Continue button passes a fixed 2 instead
                // of `which`, because `which` would be BUTTON_POSITIVE (-1) and would trigger
                // createFolder instead of continueReuseDeviceName.
                val alert = DialogHelper.createAlert(activity)
                    .setTitle(viewModel.resourceProvider.getStringResource(R.string.mobile_backup_device_already_in_use_title))
                    .setMessage(viewModel.resourceProvider.getStringResource( R.string.mobile_backup_device_already_in_use_message))
                    .setPositiveButton(viewModel.resourceProvider.getStringResource( R.string.continue_text)) { _, _ -> onDialogShown(2) }
                    .setNegativeButton(viewModel.resourceProvider.getCancelText()) { _, which -> onDialogShown(which) }
                    .setOnCancelListener { onDialogShown(DialogInterface.BUTTON_NEGATIVE) }
                    .create()
                alert
            }
            else -> super.createDialog(id)
        }
    }

    override fun createFallbackDialog(): Dialog {
        // Progress dialog for the creation step; cancelling it maps to BUTTON_NEGATIVE, so the
        // view model's cancelCreation runs.
        return DialogHelper.createProgress(requireContext(), viewModel.resourceProvider.getStringResource( R.string.creating_backup_folder)).also {
            it.setCancelable(true)
            it.setOnCancelListener { onDialogShown(DialogInterface.BUTTON_NEGATIVE) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the onResume collectors, this one is never cancelled by onPause and lives as long
        // as the fragment's lifecycleScope.
        observeScreenSetupStateChange()
        val requestCode = navArgs.requestCode
        viewModel.viewModelScope.launch {
            viewModel.initialiseAndStartDialog(requestCode)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each event is consumed once. Setting the default name fires doAfterTextChanged, so the
        // default is validated like typed text. LimitCharacters replaces any existing input
        // filters with a single length filter.
        resultEffectJob = viewModel.onResultEffect.onEach { event ->
            when (val fieldAction = event.consume()) {
                is FieldAction.SetDefaultName -> binding.inputEditText.setText(fieldAction.name)
                is FieldAction.LimitCharacters ->
                    binding.inputEditText.filters = arrayOf(InputFilter.LengthFilter(fieldAction.maxLength))
                else -> {}
            }
        }.launchIn(lifecycleScope)
        // A consumed effect that is not ShowError leaves errorText null. That clears the field
        // error and enables the positive button again.
        validationEffectJob = viewModel.onValidationEffect.onEach { event ->
            val errorEffect = event.consume() ?: return@onEach
            val errorText = (errorEffect as? ErrorEffect.ShowError)?.message
            binding.inputEditText.error = errorText
            // A name that failed validation can't be submitted.
            (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = errorText == null
        }.launchIn(lifecycleScope)
    }

    override fun onPause() {
        // Nulling the jobs after cancelling leaves them free to be reassigned on the next
        // onResume.
        resultEffectJob?.cancel()
        resultEffectJob = null
        validationEffectJob?.cancel()
        validationEffectJob = null
        super.onPause()
    }

    private fun observeScreenSetupStateChange() {
        // Each wrapped effect is consumed once; a null result means it was already handled and is
        // skipped.
        viewModel.onNavigationEffect.onEach { activityWrapper ->
            val uiEffect = activityWrapper.consume() ?: return@onEach
            when (uiEffect) {
                is UiEffect.ShowDialog -> {
                    runWhenResumed { showDialog(uiEffect.id) }
                }

                is UiEffect.Cancel -> {
                    dialog?.setOnShowListener(DialogShowListener(this))
                }

                is UiEffect.CloseAndReturn -> {
                    // Hand the result to the previous destination before leaving.
                    findNavController().previousBackStackEntry
                        ?.savedStateHandle?.apply {
                            set(
                                "target_data_from_action_class",
                                uiEffect.resultMap
                            )
                        }
                    // The result map is stored under the shared key before popping, so the
                    // previous destination finds it in its savedStateHandle when it comes back.
                    findNavController().popBackStack()
                }
                is UiEffect.ApplyButtonStyles -> {
                    (dialog as? AlertDialog)?.let {
                        val brandInfo = mBrandManager.brandInfo
                        DialogHelper.applyBrandStyle(it, brandInfo)
                    }
                }
                // Re-enables the positive button that a failed validation may have disabled, so
                // the user can submit again.
                UiEffect.Retry.INSTANCE -> (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled =
                    true

                else -> {}
            }
        }.launchIn(lifecycleScope)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
