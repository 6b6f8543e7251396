/*
 * Maps the devices screen's views into DevicesLayoutBinding fields and has nothing to bind:
 * executeBindings only clears the dirty flag that invalidateAll sets. The SwipeRefreshLayout in
 * slot 0 is the root and the ConstraintLayout is slot 1. Slots 2 to 5 are found by id through
 * sViewsWithIds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;
import com.calrizo.widget.RebrandableProgressBar;
import com.openaccess.R;

public final class DevicesFragmentBinding extends DevicesLayoutBinding {
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.empty_view_layout, 2);
        sViewsWithIds.put(R.id.no_network_layout, 3);
        sViewsWithIds.put(R.id.devices_list, 4);
        sViewsWithIds.put(R.id.device_progress_bar, 5);
    }

    public DevicesFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DevicesFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows DevicesLayoutBinding's constructor, so slot 5 becomes
        // progressBar and slot 4 devicesList. Swapping two arguments can throw ClassCastException
        // or put a view in the wrong field.
        super(bindingComponent, root, (RebrandableProgressBar) bindings[5], (EmptyViewSupportRecyclerView) bindings[4], (View) bindings[2], (View) bindings[3], (ConstraintLayout) bindings[1], (SwipeRefreshLayout) bindings[0]);
        // this.root is the ConstraintLayout field. The dataBinding tag goes on the root parameter,
        // the view passed in.
        this.root.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // This is the only dirty bit; it keeps hasPendingBindings true until the next
            // executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through their setters; every id is accepted.
        return true;
    }
}
