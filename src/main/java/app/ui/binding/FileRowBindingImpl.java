/*
 * Concrete file row binding: setFile stores the entity, sets dirty bit 1 and requests a rebind,
 * then executeBindings copies the entity's display name into nameText. Bit 4 stands for the
 * initial bind set by invalidateAll, so either bit refreshes the text. The listener is only
 * stored; it never triggers a rebind or touches a view. Dirty flags are read and cleared under the
 * instance lock, so a setter on another thread cannot lose a bit between the check and the reset.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.openaccess.R;

import app.music.contract.MusicSetupContract;

public final class FileRowBindingImpl extends FileRowBinding {
    /**
     * Ids for the icon, its layout and the select box go to slots 2 to 4; slots 0 and 1 hold the
     * tagged root and the name text.
     */
    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.fileIconLayout, 2);
        sparseIntArray.put(R.id.fileIcon, 3);
        sparseIntArray.put(R.id.selectBox, 4);
    }

    public long dirtyFlags;

    public FileRowBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private FileRowBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                  (MaterialTextView) bindings[1],
                  (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1L;

        nameText.setTag(null);
        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String nameText = null;
        long dirtyFlags;

        synchronized (this) {
            // Taking a snapshot and clearing in one step means a setFile that arrives mid-bind
            // sets a fresh bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FileEntity file = this.file;
        // Mask 5 covers bit 1 from setFile and bit 4 from invalidateAll. Flags of 1 give 1 & 5 = 1
        // and flags of 4 give 4, both non-zero, so both paths refresh the name. A null file passes
        // null text to the adapter.
        if ((dirtyFlags & 5L) != 0) {

            if (file != null) {
                // read name
                nameText = file.displayName();
            }
        }

        if ((dirtyFlags & 5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the initial-bind bit that executeBindings() tests through mask 5.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setFile(FileEntity file) {
        this.file = file;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);

        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setListener(MusicSetupContract listener) {
        this.listener = listener;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through their setters; every id is accepted.
        return true;
    }
}
