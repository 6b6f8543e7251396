/*
 * Concrete binding for one track row: it maps a LinearLayout root, a play icon, the track name and
 * a second text line, and hands all four to TrackRowBinding, where they become container,
 * playIcon, trackName and secondLine. No expressions are bound, so the binding keeps only the
 * pending-rebind flag in mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openaccess.R;

public final class TrackItemBinding extends TrackRowBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.playIcon, 1);
        sViewsWithIds.put(R.id.trackName, 2);
        sViewsWithIds.put(R.id.secondLine, 3);
    }

    public long mDirtyFlags;

    public TrackItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private TrackItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 is passed before slot 2 because the superclass takes the second line before the
        // track name; swapping them would swap the two TextView fields.
        super(component,
                view,
                (LinearLayout) bindings[0],
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]);

        this.mDirtyFlags = -1;
        // container is the root from slot 0, set by the super call above.
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The row has no variables.
        return false;
    }
}
