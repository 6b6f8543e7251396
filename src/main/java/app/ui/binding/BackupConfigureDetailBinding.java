/*
 * Binds a ScrollView layout with an icon, a ConstraintLayout holding the text, a title, a message
 * and a start button; none of these views is kept in a field. Construction maps the tagged views
 * into a six-slot array, checks their types, marks the root as owned by this binding and requests
 * a first rebind. The layout has no expressions, so executeBindings only clears mDirtyFlags, and
 * those flags are the only state that hasPendingBindings reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.openaccess.R;

public final class BackupConfigureDetailBinding extends PlainBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mobile_backup_configure_icon, 1);
        sViewsWithIds.put(R.id.mobile_backup_configure_text_content_layout, 2);
        sViewsWithIds.put(R.id.mobile_backup_configure_title, 3);
        sViewsWithIds.put(R.id.mobile_backup_configure_message, 4);
        sViewsWithIds.put(R.id.startButton, 5);
    }

    public long mDirtyFlags;

    public BackupConfigureDetailBinding(DataBindingComponent component, View root) {
        // The size 6 covers the root in slot 0 plus the five mapped slots; adding a view to
        // sViewsWithIds needs a larger size here.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private BackupConfigureDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        // Views without a field are only type-checked
        ImageView iconView = (ImageView) bindings[1];
        TextView messageView = (TextView) bindings[4];
        ConstraintLayout textContentLayout = (ConstraintLayout) bindings[2];
        TextView titleView = (TextView) bindings[3];
        MaterialButton startButton = (MaterialButton) bindings[5];

        this.mDirtyFlags = -1;
        ((ScrollView) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding on the root view return this instance.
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
        // Schedules executeBindings to run later instead of running it now.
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
