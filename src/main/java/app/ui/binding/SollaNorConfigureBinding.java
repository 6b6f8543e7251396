/*
 * Binds a configure-screen layout whose views carry no expressions. The constructor finds six
 * views by id, keeps none of them in fields, and clears the root ScrollView's tag. The single flag
 * bit set by invalidateAll is cleared by the next executeBindings, and hasPendingBindings then
 * returns false until invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.openaccess.R;

public final class SollaNorConfigureBinding extends PlainBinding {

    /**
     * Slots 1 to 5 come from these ids; slot 0 is the root ScrollView.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(R.id.mobile_backup_configure_icon, 1);
        VIEW_INDICES.put(R.id.mobile_backup_configure_title, 2);
        VIEW_INDICES.put(R.id.mobile_backup_configure_message, 3);
        VIEW_INDICES.put(R.id.startButton, 4);
        VIEW_INDICES.put(R.id.horizontalGuideline, 5);
    }

    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
    public long mDirtyFlags = -1L;

    public SollaNorConfigureBinding (DataBindingComponent component, View root) {
        // mapBindings fills an array of 6 views; the locals cast from it in the next constructor
        // are not stored anywhere.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, VIEW_INDICES));
    }

    private SollaNorConfigureBinding (DataBindingComponent component, View root, Object[] bindings) {
        super (component, root);
        final Guideline horizontalGuideline = (Guideline) bindings[5];
        final ImageView sollaNorConfigureIcon = (ImageView) bindings[1];
        final TextView sollaNorConfigureMessage = (TextView) bindings[3];
        final TextView sollaNorConfigureTitle = (TextView) bindings[2];
        final MaterialButton startButton = (MaterialButton) bindings[4];
        ((ScrollView) bindings[0]).setTag (null);
        setRootTag (root);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True only while the single flag bit is still set.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll () {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change report ever marks a bit here.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag under the lock is the whole pass, since no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is accepted as set.
        return true;
    }
}
