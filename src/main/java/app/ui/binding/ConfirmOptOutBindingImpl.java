/*
 * Concrete binding for the opt-out confirmation layout. It finds the message and checkbox views
 * once and exposes the checkbox through CheckBoxBinding. It has no variables or expressions, so a
 * rebind only clears its dirty flags. Construction maps the views, registers the binding on the
 * root and triggers the single initial bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.openaccess.R;

public final class ConfirmOptOutBindingImpl extends CheckBoxBinding {
    /**
     * Maps layout ids to slots in the bindings array; slot 0 is kept for the tagged root, so the
     * checkbox lands in slot 2.
     */
    public static final SparseIntArray viewIdMap;


    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.content_mesage, 1);
        sparseIntArray.put(R.id.confirm_opt_out_check_box, 2);
    }

    public ConfirmOptOutBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // Three slots cover the root in slot 0 plus the two id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private ConfirmOptOutBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (MaterialCheckBox) bindings[2]);
        this.dirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Lets DataBindingUtil.getBinding find this binding again from its root view.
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
            // Flag 1 marks the initial bind as pending, after which requestRebind() schedules it.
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
