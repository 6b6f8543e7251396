/*
 * Collects the view model's dialog events inside screen.repeatOnStarted and applies each one to
 * the documents UI. An event may wire the notifications switch, set its checked state, show a
 * warning dialog, or open the system all-files-access settings page. Every branch works directly
 * on the SollaNorScreen held in the constructor, using its binding, child fragment manager and
 * launchers.
 */
package app.sollanor

import android.content.Intent
import android.provider.Settings
import androidx.core.net.toUri
import app.script.repeatOnStarted
import backup.viewmodel.SollaNorViewModel
import com.calrizo.backup.ui.screens.SollaNorScreen
import kotlinx.coroutines.CoroutineScope
import app.ui.listeners.TaggedClickListener
import ui.files.FolderDownloadDialogFragment
import ui.files.newInstanceMaterial

class ObserveDocumentsSwitchEvent(
    private val screen: SollaNorScreen
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        screen.repeatOnStarted {
            screen.viewModel.dialogEvents.collect { event: SollaNorViewModel.DialogEvent ->
                when (event) {
                    is SollaNorViewModel.DialogEvent.ConfirmDialogEvent -> {
                        screen.binding.notificationsSwitch.setOnClickListener(
                            TaggedClickListener(screen, 4)
                        )
                    }

                    is SollaNorViewModel.DialogEvent.SetChecked -> {
                        screen.binding.notificationsSwitch.isChecked = event.isChecked
                        // Snaps the switch's drawables to the new state so the change shows
                        // without the usual toggle animation.
                        screen.binding.notificationsSwitch.jumpDrawablesToCurrentState()
                    }

                    is SollaNorViewModel.DialogEvent.ShowExplanationDialog -> {
                        // The result listener is registered before the dialog is shown, keyed by
                        // this request key and tied to the activity's lifecycle, so the dialog's
                        // result reaches documentsDialogResultListener.
                        screen.childFragmentManager.setFragmentResultListener(
                            "request_key_material_warning_dialog",
                            screen.requireActivity(),
                            screen.documentsDialogResultListener
                        )
                        FolderDownloadDialogFragment.newInstanceMaterial(
                            title = event.title,
                            message = event.message,
                            positiveButtonText = event.okButtonText,
                            negativeButtonText = event.cancelButtonText
                        ).show(
                            screen.childFragmentManager,
                            "MaterialWarningDialog"
                        )
                    }

                    is SollaNorViewModel.DialogEvent.CancelDialogEvent -> {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                        )
                        // The package: URI points the settings screen at this app's own entry
                        // rather than the list of all apps.
                        intent.data = "package:${screen.requireContext().packageName}".toUri()
                        screen.allFilesAccessLauncher.launch(
                            intent,
                            null
                        )
                    }
                }
            }
        }
    }
}
