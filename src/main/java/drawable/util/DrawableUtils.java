/*
 * Static helpers for drawables and state sets. One centers a foreground drawable over a background
 * at a size that fits inside it. Others mutate a drawable and set its tint mode, add the checked
 * state to a state array, and build a PorterDuff tint filter from a ColorStateList. The methods
 * share no state.
 */
package drawable.util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Arrays;

public final class DrawableUtils {

	public static Drawable overlayCentered(Drawable background, Drawable foreground) {
		// If either layer is null the other is returned as is, so two nulls give null.
		if (background == null) {
			return foreground;
		} else if (foreground == null) {
			return background;
		}

		LayerDrawable result = new LayerDrawable(new Drawable[] { background, foreground });

		final int canvasWidth, canvasHeight;
		// Without an intrinsic size, the foreground takes the background's size.
		if (foreground.getIntrinsicWidth() != -1 && foreground.getIntrinsicHeight() != -1) {
			// A foreground that fits inside the background keeps its own size.
			if (foreground.getIntrinsicWidth() <= background.getIntrinsicWidth() &&
				foreground.getIntrinsicHeight() <= background.getIntrinsicHeight()) {
				canvasWidth = foreground.getIntrinsicWidth();
				canvasHeight = foreground.getIntrinsicHeight();
			} else {
				// Preserve the ratio when scaling down foreground to background size.
				final float foregroundRatio = (float) foreground.getIntrinsicWidth() / foreground.getIntrinsicHeight();
				final float backgroundRatio = (float) background.getIntrinsicWidth() / background.getIntrinsicHeight();
				// Example: a 200x100 foreground (ratio 2) over a 100x100 background (ratio 1)
				// becomes 100x50; a relatively taller foreground is fitted to the background
				// height instead.
				if (foregroundRatio >= backgroundRatio) {
					canvasWidth = background.getIntrinsicWidth();
					canvasHeight = (int) (canvasWidth / foregroundRatio);
				} else {
					canvasHeight = background.getIntrinsicHeight();
					canvasWidth = (int) (foregroundRatio * canvasHeight);
				}
			}
		} else {
			canvasWidth = background.getIntrinsicWidth();
			canvasHeight = background.getIntrinsicHeight();
		}

		// Index 1 is the foreground; only that layer is sized and centered.
		result.setLayerSize(1, canvasWidth, canvasHeight);
		result.setLayerGravity(1, Gravity.CENTER);
		return result;
	}

	public static Drawable tintDrawable(Drawable drawable, ColorStateList tint,
										PorterDuff.Mode mode) {
		if (drawable == null) {
			return null;
		} else if (tint != null) {
			// Mutating first keeps the tint-mode change from reaching other drawables that share
			// the same constant state.
			drawable = drawable.mutate();
			if (mode != null) {
				DrawableCompat.setTintMode(drawable, mode);
			}
		}

		return drawable;
	}

	/**
	 * Returns curSet itself when state_checked is found first; otherwise it writes state_checked
	 * into the first 0 slot of a clone, or appends it to a copy one longer. Example: {a, 0}
	 * becomes {a, state_checked}; {a} becomes {a, state_checked}. The scan stops at the first 0,
	 * so a state_checked after it is not seen.
	 */
	public static int[] addCheckedState(int[] curSet) {
		for (int i = 0; i < curSet.length; i++) {
			if (curSet[i] == android.R.attr.state_checked) {
				return curSet;
			}
			if (curSet[i] == 0) {
				int[] newSet = curSet.clone();
				newSet[i] = android.R.attr.state_checked;
				return newSet;
			}
		}
		int[] newSet = Arrays.copyOf(curSet, curSet.length + 1);
		newSet[newSet.length - 1] = android.R.attr.state_checked;
		return newSet;
	}

	public static android.graphics.PorterDuffColorFilter createTintFilter(android.graphics.drawable.Drawable mDrawable, android.content.res.ColorStateList tint,
																	android.graphics.PorterDuff.Mode tintMode) {
		if ((tint == null) || (tintMode == null)) {
			return null;
		}
		int mTintIndex = 0;
		// Color 0 is used when no entry matches the drawable's current state.
		int color = tint.getColorForState(mDrawable.getState(), mTintIndex);
		return new android.graphics.PorterDuffColorFilter(color, tintMode);
	}

}
