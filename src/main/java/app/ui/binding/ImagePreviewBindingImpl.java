/*
 * Binds the image-preview layout, which has no expressions or variables. The constructor maps four
 * slots, the tagged root plus three views by id, onto the parent's fields, clears the root's
 * binding tag and registers itself on the root view. invalidateAll sets bit 1 and schedules a
 * pass. That pass only clears the bit, and after it hasPendingBindings returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.openaccess.R;

public final class ImagePreviewBindingImpl extends ImagePreviewBinding {

    /**
     * The ids take slots 1 to 3; slot 0 is the tagged root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks everything dirty during construction. invalidateAll then leaves only bit 1.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.loadingAnimation, 1);
        sparseIntArray.put(R.id.fileIcon, 2);
        sparseIntArray.put(R.id.fileExtension, 3);
    }

    public ImagePreviewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 slots: the root plus the three ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding tag
    private ImagePreviewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root in slot 0 becomes previewRoot. The other slots follow the order of the parent
        // constructor's parameters, not the order of their ids.
        super(bindingComponent, view, (TextView) bindings[3], (PhotoView) bindings[2], (CircularProgressIndicator) bindings[1], (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1;
        // Only the root carried a binding tag, so it is the only one cleared.
        this.previewRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Called after the tags are cleared and the binding is registered, so the scheduled pass
        // sees a fully built object.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The pass has no expressions to run and only marks the binding clean.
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is accepted as set.
        return true;
    }
}
