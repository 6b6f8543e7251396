/*
 * Binds a layout rooted in a ScrollView that holds a title, a message and a start button, but
 * keeps no references to them and evaluates no expressions. The constructor has the data-binding
 * library gather the tagged views into an array, type-checks them, registers itself on the root
 * and schedules a first rebind through invalidateAll. That rebind ends in executeBindings, which
 * only clears mDirtyFlags, so hasPendingBindings is true only from an invalidateAll until the next
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.openaccess.R;

public final class BackupConfigureBinding extends PlainBinding {

    /**
     * Gives each view id its slot in the bindings array; slot 0 is the root, so the size of 4
     * passed to mapBindings is one more than the highest slot here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mobile_backup_configure_title, 1);
        sViewsWithIds.put(R.id.mobile_backup_configure_message, 2);
        sViewsWithIds.put(R.id.startButton, 3);
    }

    public long mDirtyFlags;

    public BackupConfigureBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private BackupConfigureBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        // Views without a field are only type-checked
        TextView messageView = (TextView) bindings[2];
        TextView titleView = (TextView) bindings[1];
        MaterialButton startButton = (MaterialButton) bindings[3];
        this.mDirtyFlags = -1;
        ((ScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        // The layout declares no variables, so every id is accepted as set.
        return true;
    }
}
