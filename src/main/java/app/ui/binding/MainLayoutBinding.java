/*
 * Binds a main layout with the same views as the activity binding, through the same
 * HomeDashboardBinding base: the DrawerLayout root fills slot 0 and seven ids fill slots 1 to 7.
 * No data is bound, so bit 1 of mDirtyFlags, set by invalidateAll and cleared by executeBindings,
 * only tracks a pending rebind.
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

public final class MainLayoutBinding extends HomeDashboardBinding {
    /**
     * Here the action button takes slot 5 and the bottom navigation view takes slot 6; the casts
     * in the private constructor depend on this numbering, so changing one needs the other changed
     * too.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.top_app_bar_layout, 2);
        sViewsWithIds.put(R.id.topAppBar, 3);
        sViewsWithIds.put(R.id.nav_host_fragment_container, 4);
        sViewsWithIds.put(R.id.menu_actions_fab, 5);
        sViewsWithIds.put(R.id.bottom_navigation_view, 6);
        sViewsWithIds.put(R.id.navigation_view, 7);
    }

    public MainLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MainLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: slots 6, 1, 0, 5, 7,
        // 3 and 2 are passed, so the bottom navigation view arrives as a plain View from slot 6.
        super(bindingComponent, root, (View) bindings[6], (CoordinatorLayout) bindings[1], (DrawerLayout) bindings[0], (FloatingActionButton) bindings[5], (NavigationView) bindings[7], (MaterialToolbar) bindings[3], (AppBarLayout) bindings[2]);
        // The fragment container is not kept by the base class but is still checked for its expected type
        FragmentContainerView navHostFragmentContainer = (FragmentContainerView) bindings[4];
        this.mDirtyFlags = -1;
        this.drawerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the flag rather than ORing it, so hasPendingBindings returns true from here
            // until executeBindings resets the flags to 0.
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
