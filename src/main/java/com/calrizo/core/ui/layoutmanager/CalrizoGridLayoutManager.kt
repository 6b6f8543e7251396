/*
 * A vertical grid layout manager whose column count comes from the constructor and which switches
 * off predictive item animations.
 */
package com.calrizo.core.ui.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CalrizoGridLayoutManager @JvmOverloads constructor(context: Context,
                                 spanCount: Int,
                                 attrs: AttributeSet? = null,
                                 defStyleAttr: Int = 0,
                                 defStyleRes: Int = 0) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    init {
        setOrientation(RecyclerView.VERTICAL)
        // The superclass constructor used here reads span count and orientation from XML
        // attributes, so both are set after it to override those values.
        this.spanCount = spanCount
    }
    /**
     * Returning false makes RecyclerView skip the pre-layout pass and run simple item animations
     * on adapter changes.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
