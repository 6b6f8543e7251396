/*
 * A linear layout manager that is vertical and not reversed by default.
 */
package com.calrizo.core.ui.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CalrizoLinearLayoutManager @JvmOverloads constructor(context: Context,
                                   orientation: Int = RecyclerView.VERTICAL,
                                   reverseLayout: Boolean = false) : LinearLayoutManager(context, orientation, reverseLayout) {
    /**
     * Returning false means RecyclerView does no pre-layout pass for appearing or disappearing
     * items and uses simple change animations instead.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
