/*
 * Binds an app bar layout that declares no variables and observes nothing. The public constructor
 * maps the inflated views into a four-slot array. The private one hands the toolbar in slot 2 to
 * ToolbarBinding and marks the view. invalidateAll then sets one dirty bit, and executeBindings
 * only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.openaccess.R;

public final class AppBarBinding extends ToolbarBinding {
    /**
     * Maps layout view ids to slots of the bindings array; slot 0, the root, is found without an
     * id.
     */
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.top_app_bar_layout, 1);
        VIEW_IDS.put(R.id.topAppBar, 2);
        VIEW_IDS.put(R.id.nav_destination_host_container, 3);
    }

    public AppBarBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, VIEW_IDS));
    }

    private AppBarBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (MaterialToolbar) bindings[2]);
        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Lets a later binding lookup on this view find this instance.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Reports pending work from invalidateAll until executeBindings has run and set the flags
        // back to zero.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices; executeBindings() has nothing to apply but clearing it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
