/*
 * Android ProgressBar that recolours any progress or indeterminate drawable it is given with the
 * brand's accent colour before passing it to the base class. Both drawable setters go through
 * applyTint, which builds a BrandThemer from the view's context on first use and applies the
 * colour both as a colour filter and as a tint.
 */
package com.calrizo.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import app.branding.BrandManager
import app.branding.BrandThemer
import androidx.core.graphics.drawable.DrawableCompat

class RebrandableProgressBar : ProgressBar {

    var colorHelper: BrandThemer? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    override fun setIndeterminateDrawable(drawable: Drawable) {
        applyTint(drawable)
        super.setIndeterminateDrawable(drawable)
    }

    override fun setProgressDrawable(drawable: Drawable) {
        applyTint(drawable)
        super.setProgressDrawable(drawable)
    }

    fun applyTint(drawable: Drawable) {
        if (colorHelper == null) {
            colorHelper = BrandThemer(BrandManager.getInstance(context))
        }

        colorHelper?.apply {
            with(drawable) {
                clearColorFilter()
                // SRC_IN keeps the drawable's alpha shape and replaces its colour with the accent;
                // mutate() lets the tint change this drawable's state without changing other
                // drawables loaded from the same resource.
                brandManager.brandInfo.accentColor.also { color ->
                    setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                    invalidateSelf()

                    with(mutate()) {
                        DrawableCompat.setTint(this, brandManager.brandInfo.accentColor)
                    }
                }
            }
        }
    }
}
