/*
 * Holds the search screen's views. The constructor finds five views by id, passes the search box
 * and the toolbar to SearchToolbarBinding's fields, and clears the root's tag. The layout binds no
 * expressions, so a bind pass only clears the single flag bit that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.openaccess.R;

public final class MainSearchBinding extends SearchToolbarBinding {

    /**
     * Every view here is found by id; slot 0 is left for the root CoordinatorLayout.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(R.id.top_app_bar_layout, 1);
        VIEW_INDICES.put(R.id.topAppBar, 2);
        VIEW_INDICES.put(R.id.search_box, 3);
        VIEW_INDICES.put(R.id.search_destination_host_container, 4);
    }

    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
    public long mDirtyFlags = -1L;

    public MainSearchBinding (DataBindingComponent component, View root) {
        // mapBindings returns an array of 5 views; slot 3 is the search box and slot 2 the
        // toolbar.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, VIEW_INDICES));
    }

    private MainSearchBinding (DataBindingComponent component, View root, Object[] bindings) {
        super (component, root, (EditText) bindings[3], (MaterialToolbar) bindings[2]);
        final FragmentContainerView searchDestinationHostContainer = (FragmentContainerView) bindings[4];
        final AppBarLayout topAppBarLayout = (AppBarLayout) bindings[1];
        ((CoordinatorLayout) bindings[0]).setTag (null);
        // Attaches this binding to root; invalidateAll then schedules the one pass that clears the
        // initial flag.
        setRootTag (root);
        invalidateAll();
    }


    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work only between construction or invalidateAll and the next
        // executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll () {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is accepted as set.
        return true;
    }

    @Override
    public final boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change report never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is written to the views; clearing the flag under the lock is enough for
        // hasPendingBindings to return false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
