/*
 * Puts a String into a MaterialTextView. setText stores the value and sets dirty bit 1,
 * invalidateAll sets bit 2, and executeBindings writes the stored text whenever either bit is set.
 * Flags are read and cleared under the instance lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.openaccess.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextLabelBindingImpl extends TextLabelBinding {
    public long mDirtyFlags = -1L;

    public TextLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots and no id map: slot 0 is the ConstraintLayout root and slot 1 is the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialTextView) bindings[1]);
        this.label.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes mask 3, so the first bind writes mText even if setText was never
            // called; mText then is null.
            this.mDirtyFlags = 2L;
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

    @Override // app.ui.binding.TextLabelBinding
    public final void setText(String text) {
        this.mText = text;
        synchronized (this) {
            // For example, flags are 2 after construction; setText makes them 3, and
            // executeBindings reads 3, writes the text and resets them to 0.
            this.mDirtyFlags |= 1L;
        }
        // 3 is the id that setVariable maps back to setText.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String text = this.mText;
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.label, text);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setText((String) variable);
            return true;
        }
        return false;
    }
}
