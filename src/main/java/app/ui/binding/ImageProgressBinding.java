/*
 * Concrete binding for an image card with a progress bar: it maps a CardView root, an inner
 * ConstraintLayout, the image and the progress bar, and passes the image and the bar to
 * ProgressItemBinding. Like the other bindings here it evaluates no expressions, so
 * executeBindings just clears the mDirtyFlags that invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calrizo.widget.RebrandableProgressBar;
import com.openaccess.R;

public final class ImageProgressBinding extends ProgressItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.parentLayout, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.imageViewProgressBar, 3);
    }

    public long mDirtyFlags;

    public ImageProgressBinding(DataBindingComponent component, View root) {
        // Four slots: the root in slot 0 plus the three ids mapped above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ImageProgressBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ImageView) bindings[2], (RebrandableProgressBar) bindings[3]);
        // Views without a field are only type-checked
        ConstraintLayout parentLayout = (ConstraintLayout) bindings[1];
        this.mDirtyFlags = -1;
        ((CardView) bindings[0]).setTag(null);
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
            // Sets bit 4 rather than the 1 used by the sibling bindings; only zero versus nonzero
            // matters, since hasPendingBindings compares the field with 0 and executeBindings
            // resets the whole field.
            this.mDirtyFlags = 4;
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
