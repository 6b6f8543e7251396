package recyclerview.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A base implementation of a [RecyclerView.Adapter] that adds animations to its items. By
 * default, this [RecyclerView.Adapter] only animates the first time an item is shown.
 *
 * To create your own animation, this class provides a template method,
 * [BaseAnimationAdapter.getAnimators], that yields the necessary animations.
 */
public abstract class BaseAnimationAdapter extends RecyclerView.e<RecyclerView.b0_2> {
	public RecyclerView.e<RecyclerView.b0_2> wrapped;
	/**
	 * Passed to Animator.setDuration, so it is in milliseconds: 300 ms.
	 */
	public int duration = 300;
	public LinearInterpolator interpolator = new LinearInterpolator();
	/**
	 * -1 means nothing has animated yet, so position 0 animates on its first bind.
	 */
	public int lastPosition = -1;
	public boolean firstOnly = true;


	public BaseAnimationAdapter(RecyclerView.e<? extends RecyclerView.b0_2> wrapped) {
		super();
		this.wrapped = (RecyclerView.e) wrapped;
		this.r(((RecyclerView.e) this.wrapped).b);
	}

	/**
	 * Returns the animators run on a newly shown item view. Each one gets this adapter's duration
	 * and interpolator.
	 */
	public abstract Animator[] getAnimators(View var1);

	@Override
	public final void j(RecyclerView.b0_2 holder, int position) {
		// The wrapped adapter binds first, so animations run on a fully bound view.
		this.wrapped.j(holder, position);
		int adapterPosition = holder.f();
		// With firstOnly, any position at or below the highest animated one counts as shown. A
		// lower position first bound after a higher one never animates.
		if (this.firstOnly && adapterPosition <= this.lastPosition) {
			// Already animated once: reset the view to its resting state.
			View view = holder.a;
			view.setAlpha(1.0F);
			view.setScaleY(1.0F);
			view.setScaleX(1.0F);
			view.setTranslationY(0.0F);
			view.setTranslationX(0.0F);
			view.setRotation(0.0F);
			view.setRotationY(0.0F);
			view.setRotationX(0.0F);
			// Pivot goes back to the centre. An unmeasured view has size 0, which puts the pivot
			// at 0.
			view.setPivotY(view.getMeasuredHeight() / 2.0F);
			view.setPivotX(view.getMeasuredWidth() / 2.0F);
			view.animate().setInterpolator(null);
			view.animate().setStartDelay(0L);
		} else {
			View view = holder.a;
			Animator[] animators = this.getAnimators(view);

			for (Animator any : animators) {
				any.setDuration((long) this.duration).start();
				any.setInterpolator(this.interpolator);
			}
			// Also updated when firstOnly is false, but then every bind animates anyway.
			this.lastPosition = adapterPosition;
		}
	}

	@Override
	public final void q(RecyclerView.g_2 observer) {
		super.q(observer);
		this.wrapped.q(observer);
	}

	@Override
	public final void s(RecyclerView.g_2 observer) {
		super.s(observer);
		this.wrapped.s(observer);
	}

	@Override
	public final void p(RecyclerView.b0_2 holder) {
		this.wrapped.p(holder);
	}

	@Override
	public final void o(RecyclerView.b0_2 holder) {
		this.wrapped.o(holder);
	}

	@Override
	public final void n(RecyclerView.b0_2 holder) {
		this.wrapped.n(holder);
	}

	@Override
	public final RecyclerView.b0_2 k(ViewGroup parent, int viewType) {
		RecyclerView.b0_2 var10000 = this.wrapped.k(parent, viewType);
		return var10000;
	}

	@Override
	public final void i(RecyclerView recyclerView) {
		this.wrapped.i(recyclerView);
	}

	@Override
	public final void l(RecyclerView recyclerView) {
		this.wrapped.l(recyclerView);
	}

	@Override
	public final int f(int position) {
		return this.wrapped.f(position);
	}

	@Override
	public final long e(int position) {
		return this.wrapped.e(position);
	}

	@Override
	public final int d() {
		return this.wrapped.d();
	}
}
