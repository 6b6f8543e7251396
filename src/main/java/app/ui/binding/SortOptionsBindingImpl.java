/*
 * Concrete binding for a sort-options layout: it maps a ConstraintLayout root, a top spacer, the
 * options list and a bottom spacer, and passes only the list on to RecyclerViewBinding. With no
 * expressions, mDirtyFlags only records that invalidateAll asked for a rebind that executeBindings
 * has not yet run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;
import com.openaccess.R;

public final class SortOptionsBindingImpl extends RecyclerViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_spacer, 1);
        sViewsWithIds.put(R.id.sortOptionsList, 2);
        sViewsWithIds.put(R.id.bottom_spacer, 3);
    }

    public long mDirtyFlags;

    public SortOptionsBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private SortOptionsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The list sits in slot 2, between the two spacers mapped to slots 1 and 3.
        super(component, view, (EmptyViewSupportRecyclerView) bindings[2]);
        // Views without a field are only type-checked
        Space bottomSpacer = (Space) bindings[3];
        Space topSpacer = (Space) bindings[1];

        // All bits are set first; invalidateAll below then narrows the field to bit 1 and requests
        // the first rebind.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return false;
    }
}
