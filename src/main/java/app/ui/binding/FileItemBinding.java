/*
 * Binds one file row: the row's LinearLayout and name TextView go to FileLabelBinding, while the
 * icon and select box are only cast. setFile stores the entity, sets bit 1 and calls
 * requestRebind, which leads to executeBindings. executeBindings copies the file's name into
 * nameText whenever bit 1 or the invalidate-all bit 4 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.music.contract.MusicSetupContract;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.ui.custom.DynamicFileIcon;
import com.openaccess.R;

public final class FileItemBinding extends FileLabelBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a changed file and bit 4 marks a full invalidation; executeBindings tests both
     * with the mask 5.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fileIcon, 2);
        sViewsWithIds.put(R.id.selectBox, 3);
    }

    public FileItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (LinearLayout) bindings[0]);
        // Views the base class does not keep are still checked for their expected types
        DynamicFileIcon fileIcon = (DynamicFileIcon) bindings[2];
        ImageView selectBox = (ImageView) bindings[3];
        this.mDirtyFlags = -1;
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String fileName = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing the flags under the lock means a setFile that arrives during
            // binding sets bit 1 again, so its change is picked up by the next rebind and not
            // lost.
            this.mDirtyFlags = 0;
        }
        FileEntity file = this.file;
        // Just after construction the flags are 4, and 4 & 5 is 4, so the text is written; a null
        // file leaves fileName null and the name view gets null text.
        if ((dirtyFlags & 5) != 0 && file != null) {
            fileName = file.getName();
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.nameText, fileName);
        }
    }

    @Override
    public final void setFile(FileEntity file) {
        this.file = file;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers registered for property id 4 before scheduling the rebind.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setListener(MusicSetupContract listener) {
        // No dirty bit is set here, so a new listener does not trigger a rebind.
        this.listener = listener;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through their setters; every id is accepted.
        return true;
    }
}
