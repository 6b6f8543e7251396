/*
 * Binds the device list-item layout by mapping six view slots onto the parent's typed view fields
 * and registering itself on the root view. The layout has no expressions, so executeBindings only
 * clears the dirty mask, and hasPendingBindings reports whether that pass is still owed.
 * setViewModel keeps the view model for code that reads it but schedules no rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import backup.ui.action.BackupActions;

import com.openaccess.R;

public final class DeviceItemBinding extends ListItemBinding {

    /**
     * Maps the layout ids of views without a binding tag to their slot in the array that
     * mapBindings fills. These are slots 1 to 5, so slot 0 comes from the tagged root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit mask of pending work. The constructor's -1 sets every bit until invalidateAll narrows it
     * to 2.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.remove_button, 1);
        sparseIntArray.put(R.id.devices_status_icon, 2);
        sparseIntArray.put(R.id.device_backup_status, 3);
        sparseIntArray.put(R.id.device_name, 4);
        sparseIntArray.put(R.id.verticalGuideline, 5);
    }

    public DeviceItemBinding(DataBindingComponent bindingComponent, View view) {
        // 6 is the slot count: the tagged root plus the five ids in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding tag
    private DeviceItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and slots 1 to 4 are the remove button, status icon,
        // backup status and name. Slot 5, the guideline, is mapped but not kept.
        super(bindingComponent, view, (TextView) bindings[3], (TextView) bindings[4], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[0], (ImageButton) bindings[1]);
        this.mDirtyFlags = -1;
        // Clears the binding tag that mapBindings used to find the root, so the tag does not stay
        // on the view.
        this.container.setTag(null);
        // Stores this binding under R.id.dataBinding, so DataBindingUtil.getBinding on the root
        // view returns it.
        view.setTag(R.id.dataBinding, this);
        // Runs last, after every field is set, because the pass it schedules may read those
        // fields.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the mask is the whole pass. After
            // it, hasPendingBindings returns false.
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
            // 2 is the only bit this class sets.
            this.mDirtyFlags = 2;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // several invalidations close together lead to one pass.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(BackupActions backupActions) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.viewModel = backupActions;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through their setters; every id is accepted.
        return true;
    }
}
