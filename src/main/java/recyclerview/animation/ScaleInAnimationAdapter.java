package recyclerview.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A [BaseAnimationAdapter] that performs an scale animation on its items.
 *
 * @param from the scale that the scale animation scales from.
 */
public final class ScaleInAnimationAdapter extends BaseAnimationAdapter {

	public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
	/**
	 * Starting scale on both axes, animated up to 1.
	 */
	public final float from;

	// Applies the default value of "from" when bit 2 of the mask is set.
	public ScaleInAnimationAdapter(RecyclerView.Adapter adapter, float from, int mask, DefaultConstructorMarker marker) {
		// The default of 0.5 makes items grow from half size.
		this(adapter, (mask & 2) != 0 ? 0.5F : from);
	}

	public ScaleInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
			float from) {
		super(adapter);
		this.from = from;
	}

	public ScaleInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
		// Mask bit 2 replaces the 0.0F here with the default, so from ends up 0.5, not 0.
		this(adapter, 0.0F, 2, null);
	}

	@Override
	public final Animator[] getAnimators(View view) {
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", this.from, 1.0f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", this.from, 1.0f);
		// Both axes share the same start value, so the aspect ratio holds during the animation.
		return new Animator[] { scaleX, scaleY };
	}


	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}

}
