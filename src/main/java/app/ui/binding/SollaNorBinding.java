/*
 * Binds a container layout whose only mapped view is a ViewStub for the mobile backup view. The
 * stub is wrapped in a ViewStubProxy and linked to this binding, so a binding created when the
 * stub inflates belongs to it. The layout has no variables of its own. executeBindings clears the
 * mask and then runs the pending bindings of the stub's inflated layout, if there is one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.openaccess.R;

public final class SollaNorBinding extends ContainerBinding {

    /**
     * The stub takes slot 1, and the root in slot 0 is found by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only bit 1 is used; -1 sets every bit during construction.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.mobile_backup_view_stub, 1);
    }

    public SollaNorBinding(DataBindingComponent bindingComponent, View view) {
        // 2 slots: the root plus the stub.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding tag
    private SollaNorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The ViewStubProxy wraps the raw ViewStub, so the stub's inflation and its inflated
        // binding are reached through the proxy.
        super(bindingComponent, view, (ConstraintLayout) bindings[0], new ViewStubProxy((ViewStub) bindings[1]));
        this.mDirtyFlags = -1;
        this.root.setTag(null);
        // Links the proxy to this binding, so the stub's inflated layout is tied to this binding
        // when the stub inflates.
        this.stub.setContainingBinding(this);
        view.setTag(R.id.dataBinding, this);
        // Called last, after the stub is linked, so the first pass can reach the stub's binding.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // run the bindings of the layout inflated from the stub, if any
        ViewDataBinding viewDataBinding = this.stub.getBinding();
        if (viewDataBinding != null) {
            // Runs the child's pending bindings in this binding's pass, in the same frame. Before
            // the stub inflates, getBinding is null and the pass only clears the mask.
            ViewDataBinding.executeBindingsOn(viewDataBinding);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone marks the container dirty, and executeBindings then forwards to the
            // stub's binding.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is accepted as set.
        return true;
    }
}
