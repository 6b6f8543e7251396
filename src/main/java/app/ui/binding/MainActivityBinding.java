/*
 * Binds the main activity layout: the DrawerLayout root fills slot 0 and seven ids map to slots 1
 * to 7, and those views are cast and handed to HomeDashboardBinding. The layout binds no data, so
 * bit 1 is the only flag in mDirtyFlags, set by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.openaccess.R;

public final class MainActivityBinding extends HomeDashboardBinding {
    /**
     * The slot numbers here decide which cast each view gets in the private constructor; for
     * example the bottom navigation view sits in slot 5 and is passed as a plain View, and the
     * action button sits in slot 6 and is passed as a FloatingActionButton.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.top_app_bar_layout, 2);
        sViewsWithIds.put(R.id.topAppBar, 3);
        sViewsWithIds.put(R.id.nav_host_fragment_container, 4);
        sViewsWithIds.put(R.id.bottom_navigation_view, 5);
        sViewsWithIds.put(R.id.menu_actions_fab, 6);
        sViewsWithIds.put(R.id.navigation_view, 7);
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order, so slots 5, 1, 0, 6,
        // 7, 3 and 2 are passed in that sequence.
        super(bindingComponent, root, (View) bindings[5], (CoordinatorLayout) bindings[1], (DrawerLayout) bindings[0], (FloatingActionButton) bindings[6], (NavigationView) bindings[7], (MaterialToolbar) bindings[3], (AppBarLayout) bindings[2]);
        // The fragment container is not kept by the base class but is still checked for its expected type
        FragmentContainerView navHostFragmentContainer = (FragmentContainerView) bindings[4];
        this.mDirtyFlags = -1;
        // Clears the root drawer's tag once it has been mapped; the root then carries this binding
        // under R.id.dataBinding so it can be looked up later.
        this.drawerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is accepted as set.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
