/*
 * Binds a file icon item row that has no variables. The constructor maps six slots, passes title,
 * icon and container to AbstractFileIconItemBinding, clears their tags and creates one click
 * callback. invalidateAll then sets bit 4, so the first executeBindings clears the title text and
 * attaches the callback to the icon. Later passes do nothing unless invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import app.ui.listeners2.PositionClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.openaccess.R;

public final class FileIconItemBinding extends AbstractFileIconItemBinding implements PositionClickListener.ItemClickHandler {
    /**
     * Slots 3 to 5 are found by id; slots 0 to 2 are the container, title and icon passed to the
     * superclass.
     */
    public static final SparseIntArray VIEW_IDS;
    public final PositionClickListener clickCallback;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.fileIconLayout, 3);
        VIEW_IDS.put(R.id.fileIcon, 4);
        VIEW_IDS.put(R.id.selectBox, 5);
    }

    public FileIconItemBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, VIEW_IDS));
    }

    private FileIconItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (MaterialTextView) bindings[1], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        // The three bound views carry layout tags used by mapBindings; those tags are cleared now
        // that the views are held in fields.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.iconContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created with this binding as handler and callback id 1; onItemClick here does nothing
        // with any id. It exists before invalidateAll schedules the pass that attaches it to the
        // icon.
        this.clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override // app.ui.listeners2.PositionClickListener.ItemClickHandler
    public final void onItemClick(int callbackId, View view) {
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 4 is the initial pass set by invalidateAll(); bit 1 triggers only the text reset. Nothing in
        // this class sets bit 1, so it stays unused.
        if ((dirtyFlags & 5) != 0) {
            // Worked case: after invalidateAll dirtyFlags is 4, and 4 & 5 is 4, so the title is
            // cleared here and the listener is set below.
            TextViewBindingAdapter.setText(this.title, null);
        }
        if ((dirtyFlags & 4) != 0) {
            this.icon.setOnClickListener(this.clickCallback);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Starting at 4 makes the first executeBindings() bind both the text and the click listener.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
