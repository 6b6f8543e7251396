/*
 * A CoordinatorLayout behavior that moves its child out of a Snackbar's way and hides or shows a
 * FloatingActionButton child as content scrolls vertically. CoordinatorLayout asks layoutDependsOn
 * which siblings to track. It then calls onDependentViewChanged as a Snackbar moves and
 * onDependentViewRemoved when the Snackbar goes, and each animates the child's translationY up or
 * back to zero. Nested scroll callbacks only arrive once onStartNestedScroll accepts a purely
 * vertical scroll.
 */
package com.calrizo.core.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import app.files.FabHideCallback
import java.util.Objects
import org.koin.java.KoinJavaComponent.inject
import app.ui.transition.TransitionHelper

class FloatingActionButtonBehaviour<V: View?>(context: Context, attrs: AttributeSet?): CoordinatorLayout.Behavior<V>(context, attrs) {

    private val animationConfig: TransitionHelper by inject<TransitionHelper>(TransitionHelper::class.java)

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: V, dependency: View?) {
        // Resolves the injected config before animating
        Objects.requireNonNull(animationConfig)
        // Returns the child to its resting position over 300 ms once the Snackbar is gone; a null
        // child throws here.
        child!!.animate()
                .translationY(0f)
                .setDuration(300L)
                .start()
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View?): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View?): Boolean {
        if (dependency is Snackbar.SnackbarLayout) {
            val params = dependency.layoutParams
            if (params is CoordinatorLayout.LayoutParams) {
                val fab = child
                val currentY = fab!!.translationY

                val height = dependency.height.toFloat()

                // For example, a 120px Snackbar at translationY 0 gives -120 and lifts the child
                // by the Snackbar's full height; as the Snackbar slides in from translationY 120,
                // the value goes from 0 to -120.
                val visibleDepY = dependency.translationY - height

                // Resolves the injected config before animating
                Objects.requireNonNull(animationConfig)
                fab.animate()
                        .translationY(visibleDepY)
                        .setDuration(50L)
                        .start()

                // The comparison uses the translation read before the animation started, so true
                // means a move was just requested.
                return currentY != visibleDepY
            }
        }
        return false
    }


    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        val fab = child
        // Scrolling down (a positive dyConsumed) hides a visible FloatingActionButton, and scrolling
        // up shows a hidden one. Zero leaves it unchanged.
        if (fab is FloatingActionButton && dyConsumed > 0 && fab.visibility == View.VISIBLE) {
            fab.i(FabHideCallback(), true)
        } else if (fab is FloatingActionButton && dyConsumed < 0 && fab.visibility != View.VISIBLE) {
            fab.o(null, true)
        }
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        // Only an exact match counts, so a scroll reporting both axes returns false and never
        // reaches onNestedScroll.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

}
