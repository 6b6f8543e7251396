package recyclerview.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A [BaseAnimationAdapter] that performs an alpha animation on its items.
 *
 * @param from the alpha value that is animated from.
 */
public final class AlphaInAnimationAdapter extends BaseAnimationAdapter {

	public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
	/**
	 * Starting alpha of each item, animated up to 1 (fully opaque).
	 */
	public final float from;

	// Applies the default value of "from" when bit 2 of the mask is set.
	public AlphaInAnimationAdapter(RecyclerView.Adapter adapter, float from, int mask, DefaultConstructorMarker marker) {
		this(adapter, (mask & 2) != 0 ? 0.0F : from);
	}

	public AlphaInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, float from) {
		super(adapter);
		this.from = from;
	}

	public AlphaInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
		// Mask bit 2 makes the default apply, so the 0.0F passed here is ignored.
		this(adapter, 0.0F, 2, null);
	}

	@Override
	public final Animator[] getAnimators(View view) {
		// Only one animator; the base class sets its duration and interpolator.
		ObjectAnimator from = ObjectAnimator.ofFloat(view, "alpha", this.from, 1f);
		return new Animator[] { from };
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}

	}

}
