/*
 * Keeps the bottom permissions banner in step with the view model's permission events, collected
 * inside screen.repeatOnStarted. EnableBanner shows the banner and disables the toolbar action
 * button and the three switches. PermissionGrantedEvent hides the banner and re-enables the same
 * four controls. The other two events only replace what the banner's right button does: it either
 * requests the listed permissions or, for NeverAskAgainEvent, opens device settings.
 */
package app.sollanor

import android.view.View
import app.script.repeatOnStarted
import backup.viewmodel.SollaNorViewModel
import com.calrizo.backup.ui.screens.SollaNorScreen
import kotlinx.coroutines.CoroutineScope

class ObservePermissionsBanner(
    private val screen: SollaNorScreen
) {

    suspend operator fun invoke(
        scope: CoroutineScope
    ): Unit {
        screen.repeatOnStarted {
            screen.viewModel.permissionEvents.collect { event: SollaNorViewModel.PermissionEvent ->
                when (event) {
                    is SollaNorViewModel.PermissionEvent.AddRequestPermissionsActionEvent -> {
                        // The click action captures this event's permission list, so a later tap
                        // requests exactly those permissions.
                        screen.binding.bottomBanner.setRightButtonAction {
                            screen.permissionLauncher.launch(
                                event.permissionsToRequest.toTypedArray(),
                                null
                            )
                        }
                    }

                    is SollaNorViewModel.PermissionEvent.EnableBanner -> {
                        screen.binding.bottomBanner.setContentText(event.contentText)
                        screen.binding.bottomBanner.setRightButtonText(event.buttonText)

                        // The Lazy helper is created on first access. The transition is applied
                        // before the visibility and enabled changes below, in the same order as on
                        // dismissal.
                        screen.transitionHelperLazy.value.applyTransition(screen.binding.scrollView, screen.binding.bottomBanner.id)
                        screen.binding.bottomBanner.visibility = View.VISIBLE
                        screen.binding.toolbarBinding.actionButton.isEnabled = false
                        screen.binding.autoUploadSwitch.isEnabled = false
                        screen.binding.wifiOnlySwitch.isEnabled = false
                        screen.binding.notificationsSwitch.isEnabled = false
                    }

                    SollaNorViewModel.PermissionEvent.NeverAskAgainEvent -> {
                        // Replaces any earlier request action, so later taps open device settings
                        // instead of asking again.
                        screen.binding.bottomBanner.setRightButtonAction { screen.openDeviceSettings() }
                    }

                    SollaNorViewModel.PermissionEvent.PermissionGrantedEvent -> {
                        screen.transitionHelperLazy.value.applyTransition(screen.binding.scrollView, screen.binding.bottomBanner.id)
                        screen.binding.bottomBanner.dismiss()
                        screen.binding.bottomBanner.visibility = View.GONE
                        screen.binding.toolbarBinding.actionButton.isEnabled = true
                        screen.binding.autoUploadSwitch.isEnabled = true
                        screen.binding.wifiOnlySwitch.isEnabled = true
                        screen.binding.notificationsSwitch.isEnabled = true
                    }
                }

            }
        }

    }
}
