/*
 * Turns each one-shot screen action into a call on SollaNorConfigureScreen. Some actions start
 * settings or permission requests through the screen's launchers, and others prepare and inflate
 * view stubs in its binding. The action is taken from the SingleUseEvent with consume(), and a
 * null result does nothing. The stub actions depend on order: an inflate listener has to be
 * attached to a stub before that stub inflates, or the listener never runs.
 */
package app.sollanor

import android.content.Intent
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import app.files.SingleUseEvent
import backup.createIgnoreBatteryOptimisationIntent
import com.calrizo.backup.ui.screens.SollaNorConfigureScreen
import permission.request.PermissionUtils
import ui.state.ScreenView

class ConfigureStateObserver(
    private val screen: SollaNorConfigureScreen
) {

    suspend operator fun invoke(
        viewState: SingleUseEvent<ScreenView.ScreenAction>
    ): Unit {
        when (val action = viewState.consume()) {
            null -> {
                // Do nothing.
            }

            ScreenView.ScreenAction.Dismiss -> {
                val intent: Intent = createIgnoreBatteryOptimisationIntent()
                // The null second argument passes no launch options.
                screen.settingsLauncher.launch(
                    intent,
                    null
                )
            }

            ScreenView.ScreenAction.Finish -> {
                val intent: Intent = PermissionUtils.createAppSettingsIntent(screen.requireContext())
                screen.appSettingsLauncher.launch(
                    intent,
                    null
                )
            }

            is ScreenView.ScreenAction.ConfigureStartSetupButton -> {
                // Only attaches the listener, and the ?. call skips it when the stub reference is
                // null. It takes effect only if this action arrives before InflateSetupStub
                // inflates the same stub.
                screen.binding
                    .stub
                    .viewStub
                    ?.setOnInflateListener(
                        LabelInflateListener(
                            viewOnDemand = action,
                            screen = screen
                        )
                    )
            }

            is ScreenView.ScreenAction.InflateSetupStub -> {
                screen.binding.stub.viewStub?.inflate()
            }

            is ScreenView.ScreenAction.InflateViewOnDemand -> {
                // Clears the root first so the new stub is its only child and fills it with
                // MATCH_PARENT in both directions.
                screen.binding.root.removeAllViews()
                val viewStub: ViewStub = ViewStub(screen.requireContext()).apply {
                    layoutResource = action.layoutId
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
                }
                screen.binding.root.addView(
                    viewStub
                )
                viewStub.setOnInflateListener(
                    ButtonInflateListener(
                        action = action,
                        screen = screen
                    )
                )
                // Making a ViewStub visible inflates it, so this comes after the listener is set
                // so that ButtonInflateListener sees the inflated view.
                viewStub.visibility = View.VISIBLE
            }

            is ScreenView.ScreenAction.RequestPermissions -> {
                // The launcher takes an array, so the permission collection is copied into one.
                screen.permissionLauncher.launch(
                    action.permissions.toTypedArray(),
                    null
                )
            }
        }
    }
}
