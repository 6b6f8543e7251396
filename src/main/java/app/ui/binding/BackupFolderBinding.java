/*
 * Concrete binding for a backup-folder input layout: it maps a ConstraintLayout root, a text input
 * layout and its edit text, then hands the two input views to CreateBackupFolderBinding, which
 * exposes them as fields. The rest follows the other no-expression bindings: invalidateAll sets
 * mDirtyFlags and requests a rebind, and executeBindings clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.openaccess.R;

public final class BackupFolderBinding extends CreateBackupFolderBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backup_folder_input_layout, 1);
        sViewsWithIds.put(R.id.backup_folder_input, 2);
    }

    public long mDirtyFlags;

    public BackupFolderBinding(DataBindingComponent component, View viewRoot) {
        this(component, viewRoot, ViewDataBinding.mapBindings(component, viewRoot, 3, null, sViewsWithIds));
    }

    private BackupFolderBinding(DataBindingComponent component, View viewRoot, Object[] bindings) {
        // Slot 2 (the edit text) is passed before slot 1 (its layout) because the superclass
        // constructor takes the edit text first.
        super(component, viewRoot, (TextInputEditText) bindings[2], (TextInputLayout) bindings[1]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        viewRoot.setTag(R.id.dataBinding, this);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables; as in generated bindings, this reports the call as
        // handled.
        return true;
    }

    @Override
    public final boolean onFieldChange(int variableId, Object value, int sourceId) {
        return false;
    }
}
