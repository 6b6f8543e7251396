/*
 * Binds the menu-row layout, which has no expressions or variables. The constructor maps three
 * slots, keeps the icon and the title, clears the root's binding tag and registers itself on the
 * root view. invalidateAll sets bit 1 and schedules a pass that only clears it. setVariable
 * returns false for every id, so callers learn that no variable was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openaccess.R;

public final class MenuItemBindingImpl extends MenuItemBinding2 {

    /**
     * The ids take slots 1 and 2, and the root in slot 0 is found by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.menu_icon, 1);
        sparseIntArray.put(R.id.menu_title, 2);
    }

    public MenuItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding tag
    private MenuItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root ConstraintLayout in slot 0 is not kept in a field.
        super(bindingComponent, view, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The first pass this schedules only marks the binding clean.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the mask is all the pass does, since nothing is bound.
            this.mDirtyFlags = 0;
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
            // Bit 1 is the only flag this binding uses.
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
        // The layout has no variables.
        return false;
    }
}
