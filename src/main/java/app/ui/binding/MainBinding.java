/*
 * Holds the typed views of the main screen: a coordinator layout, a content ConstraintLayout, a
 * shimmer placeholder layout and a ViewPager2. It declares no variables, and the subclass fills
 * these four fields once at construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class MainBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;

    public final ConstraintLayout contentLayout;

    public final ViewPager2 pager;

    public final ShimmerFrameLayout shimmerLayout;

    public MainBinding(Object obj, View view, CoordinatorLayout coordinator, ConstraintLayout constraintLayout, ShimmerFrameLayout shimmerFrameLayout, ViewPager2 viewPager) {
        // 0 observable fields are tracked by this binding.
        super(obj, view, 0);
        this.coordinatorLayout = coordinator;
        this.contentLayout = constraintLayout;
        this.shimmerLayout = shimmerFrameLayout;
        this.pager = viewPager;
    }
}
