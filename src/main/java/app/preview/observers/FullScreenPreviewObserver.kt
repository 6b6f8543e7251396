/*
 * Applies toolbar events to a full-screen preview screen. Each event is taken once from its
 * SingleUseEvent wrapper. A single branch then acts on it: it sets swipe-to-reveal system-bar
 * behaviour, installs the toolbar as the action bar, toggles the toolbar and system bars together,
 * or offsets the toolbar from the display cutout. Every branch works only through the container's
 * window, binding and action bar.
 */
package app.preview.observers

import android.view.View
import android.view.ViewGroup
import app.explorer3.ToolbarSetupEvent
import app.files.SingleUseEvent
import app.ui.listeners.TaggedClickListener
import com.calrizo.briefcase.ui.activity.FullScreenPreviewContainer
import com.openaccess.R
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat as p0_2

class FullScreenPreviewObserver constructor(
    private val container: FullScreenPreviewContainer
) {

    fun onToolbarEvent(flowValue: SingleUseEvent<ToolbarSetupEvent>) {
        // A null from consume leaves everything unchanged.
        val event = flowValue.consume()
        if (event == null) {
            return
        }
        // p0_2 is WindowInsetsControllerCompat under its import alias. Transient-by-swipe
        // behaviour lets hidden bars reappear briefly on a swipe.
        when (event) {
            is ToolbarSetupEvent.ToolbarSetupStart -> p0_2(container.window, container.window.decorView).systemBarsBehavior = p0_2.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            is ToolbarSetupEvent.CompleteToolbarSetup -> {
                container.setSupportActionBar(container.binding.toolbar)
                val supportActionBar = container.supportActionBar
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                val supportActionBar2 = container.supportActionBar
                supportActionBar2?.title = event.title
                container.binding.toolbar.setNavigationOnClickListener(TaggedClickListener(
                    container, 5
                ))
            }
            is ToolbarSetupEvent.ToolbarSetupStop -> {
                val insetsCompat = p0_2(container.window, container.window.decorView)
                val udService = container.udService
                val serviceProvider = udService.value
                serviceProvider.applyTransition(container.binding.coordinator, R.id.toolbar)
                // The toolbar and system bars flip together. INVISIBLE becomes VISIBLE with the
                // bars shown, and any other state, VISIBLE or GONE, becomes INVISIBLE with the
                // bars hidden.
                if (container.binding.toolbar.visibility == View.INVISIBLE) {
                    container.binding.toolbar.visibility = View.VISIBLE
                    insetsCompat.show(WindowInsetsCompat.Type.systemBars())
                } else {
                    container.binding.toolbar.visibility = View.INVISIBLE
                    insetsCompat.hide(WindowInsetsCompat.Type.systemBars())
                }
            }
            is ToolbarSetupEvent.ToolbarSetupReset -> {
                val rootWindowInsets = container.window.decorView.rootWindowInsets
                // rootWindowInsets is null while the decor view is detached, and displayCutout is
                // null without a cutout. In either case the toolbar is left as it is.
                if (rootWindowInsets != null) {
                    val displayCutout =
                        rootWindowInsets.displayCutout
                    if (displayCutout != null) {
                        val topInset = displayCutout.safeInsetTop
                        val leftInset = displayCutout.safeInsetLeft
                        val rightInset = displayCutout.safeInsetRight
                        val layoutParams =
                            container.binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
                        // Only positive safe insets replace margins. A cutout with top 80 and
                        // sides 0 sets topMargin to 80 and keeps the existing side margins.
                        if (topInset > 0) {
                            layoutParams.topMargin = topInset
                        }
                        if (leftInset > 0) {
                            layoutParams.leftMargin = leftInset
                            layoutParams.marginStart = leftInset
                        }
                        if (rightInset > 0) {
                            layoutParams.rightMargin = rightInset
                            layoutParams.marginEnd = rightInset
                        }
                        // Reassigning the params makes the toolbar request a new layout with the
                        // updated margins.
                        container.binding.toolbar.setLayoutParams(layoutParams)
                    }
                }
            }
        }
    }
}
