/*
 * Exposes the coordinator root, the toolbar and the ViewPager2 of a toolbar-and-pager layout as
 * public fields. Passing 0 observable slots means the binding never watches data.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarPagerBaseBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;

    public ToolbarPagerBaseBinding(Object bindingComponent, View root_, CoordinatorLayout coordinator, MaterialToolbar toolbar, ViewPager2 viewPager) {
        super(bindingComponent, root_, 0);
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
