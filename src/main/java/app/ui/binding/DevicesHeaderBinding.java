/*
 * Concrete binding for a devices section header: it maps a ConstraintLayout root and a text view
 * and passes both to SectionHeaderBinding, where they become container and sectionHeader. It holds
 * no expressions, so mDirtyFlags only tracks whether a rebind has been requested since the last
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.openaccess.R;

public final class DevicesHeaderBinding extends SectionHeaderBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.devices_section_header, 1);
    }

    public long mDirtyFlags;

    public DevicesHeaderBinding(DataBindingComponent component, View viewRoot) {
        this(component, viewRoot, ViewDataBinding.mapBindings(component, viewRoot, 2, null, sViewsWithIds));
    }

    private DevicesHeaderBinding(DataBindingComponent component, View viewRoot, Object[] bindings) {
        // The root in slot 0 doubles as container, and the superclass takes the text view first,
        // so slot 1 comes before slot 0.
        super(component, viewRoot, (MaterialTextView) bindings[1], (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1;
        // This goes through the field that the superclass constructor sets, so it must follow the
        // super call; it clears the same root view that is tagged on the next line.
        this.container.setTag(null);
        viewRoot.setTag(R.id.dataBinding, this);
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
    public final boolean onFieldChange(int localFieldId, Object object, int bitMask) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through their setters; every id is accepted.
        return true;
    }
}
