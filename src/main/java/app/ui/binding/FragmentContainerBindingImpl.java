/*
 * Concrete binding for a layout whose root is itself the fragment container. With no variables or
 * expressions, executeBindings only clears the dirty flags, and the single initial bind is
 * requested at construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.openaccess.R;

public final class FragmentContainerBindingImpl extends FragmentContainerBinding {
    public long dirtyFlags;



    public FragmentContainerBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // With one slot and no id map, mapBindings returns just the tagged root. It is cast to
        // FragmentContainerView, so the layout root must be that view type or the cast throws.
        super(component, root,
                  (FragmentContainerView) ViewDataBinding.mapBindings(component, root, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.fragmentContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
