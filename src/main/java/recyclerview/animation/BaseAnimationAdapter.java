/*
 * Decorator adapter that forwards data and lifecycle calls to the wrapped adapter and adds enter
 * animations on bind. Subclasses supply the animators through getAnimators. onBindViewHolder binds
 * through the wrapped adapter first. It then either animates the item and records its position,
 * or, when firstOnly is set and the position was already reached, resets the view's transforms.
 * Observers are registered on both adapters, so change notices from the wrapped adapter reach the
 * RecyclerView.
 */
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
public abstract class BaseAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;
	/**
	 * Duration in milliseconds applied to each animator.
	 */
	public int duration = 300;
	public LinearInterpolator interpolator = new LinearInterpolator();
	/**
	 * Adapter position of the last animated bind; -1 lets position 0 animate. With firstOnly, a
	 * position animates only while it is above this value, so returning to position 3 after
	 * reaching 10 shows no animation.
	 */
	public int lastPosition = -1;
	public boolean firstOnly = true;


	public BaseAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> wrapped) {
		super();
		this.wrapped = (RecyclerView.Adapter) wrapped;
		// Stable ids must match the wrapped adapter because getItemId forwards to it.
		// setHasStableIds throws once observers exist, so it is set in the constructor.
		this.setHasStableIds(((RecyclerView.Adapter) this.wrapped).hasStableIds());
	}

	public abstract Animator[] getAnimators(View var1);

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		this.wrapped.onBindViewHolder(holder, position);
		// A stale holder can report NO_POSITION (-1), which is never above lastPosition, so under
		// firstOnly it is reset instead of animated.
		int adapterPosition = holder.getAdapterPosition();
		if (this.firstOnly && adapterPosition <= this.lastPosition) {
			// Already animated once: reset the view to its resting state.
			View view = holder.itemView;
			view.setAlpha(1.0F);
			view.setScaleY(1.0F);
			view.setScaleX(1.0F);
			view.setTranslationY(0.0F);
			view.setTranslationX(0.0F);
			view.setRotation(0.0F);
			view.setRotationY(0.0F);
			view.setRotationX(0.0F);
			// Pivots return to the centre of the measured size, which is 0 if the view has not
			// been measured yet.
			view.setPivotY(view.getMeasuredHeight() / 2.0F);
			view.setPivotX(view.getMeasuredWidth() / 2.0F);
			// Clears any interpolator and start delay left on the ViewPropertyAnimator by earlier
			// use of this recycled view.
			view.animate().setInterpolator(null);
			view.animate().setStartDelay(0L);
		} else {
			View view = holder.itemView;
			Animator[] animators = this.getAnimators(view);

			for (Animator any : animators) {
				any.setDuration((long) this.duration).start();
				any.setInterpolator(this.interpolator);
			}
			// Recorded only on the animate path, so reset binds never lower the value.
			this.lastPosition = adapterPosition;
		}
	}

	@Override
	public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
		super.registerAdapterDataObserver(observer);
		// The wrapped adapter's notifyItem calls reach the RecyclerView's observer directly,
		// without passing through this adapter.
		this.wrapped.registerAdapterDataObserver(observer);
	}

	@Override
	public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
		super.unregisterAdapterDataObserver(observer);
		this.wrapped.unregisterAdapterDataObserver(observer);
	}

	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder holder) {
		this.wrapped.onViewRecycled(holder);
	}

	@Override
	public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		this.wrapped.onViewDetachedFromWindow(holder);
	}

	@Override
	public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		this.wrapped.onViewAttachedToWindow(holder);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder var10000 = this.wrapped.onCreateViewHolder(parent, viewType);
		return var10000;
	}

	@Override
	public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
		this.wrapped.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		this.wrapped.onDetachedFromRecyclerView(recyclerView);
	}

	@Override
	public final int getItemViewType(int position) {
		return this.wrapped.getItemViewType(position);
	}

	@Override
	public final long getItemId(int position) {
		return this.wrapped.getItemId(position);
	}

	@Override
	public final int getItemCount() {
		return this.wrapped.getItemCount();
	}
}
