/*
 * Binding for a layout whose FrameLayout root holds one AutoCompleteTextView found by id. It has
 * no variables and no observed data, so the constructor's invalidateAll leads to a single pass
 * that only clears the dirty mask. After that pass, hasPendingBindings reports false until
 * invalidateAll is called again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openaccess.R;

public final class LanguageDropdownBinding extends AutoCompleteBinding {

    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    public LanguageDropdownBinding(DataBindingComponent androidDataBinding, View androidView) {
        // Slot 0 is the root FrameLayout found by tag and slot 1 is languageAutoComplete from
        // VIEW_IDS.
        this(androidDataBinding, androidView, ViewDataBinding.mapBindings(androidDataBinding, androidView, 2, null, VIEW_IDS));
    }

    private LanguageDropdownBinding(DataBindingComponent androidDataBinding, View view, Object[] objectArr) {
        super(androidDataBinding, view, (AutoCompleteTextView) objectArr[1]);
        mDirtyFlags = -1;

        ((FrameLayout) objectArr[0]).setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding return this object for
        // the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;

        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object observable, int i2) {
        // No LiveData or observable is ever registered here, so there is no change to react to.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables; as in generated bindings, this reports the call as
        // handled.
        return true;
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.languageAutoComplete, 1);
    }
}
