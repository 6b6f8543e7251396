/*
 * Binds a file entry row: the file's display name goes into nameText, and taps on the icon ask the
 * presenter to show a context menu for that file. setFile and setPresenter store their values, set
 * dirty bit 1 or 2 and request a rebind; invalidateAll sets bit 4 for a full pass. executeBindings
 * consumes those bits. There are no observable slots, so onFieldChange never marks anything dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.ui.custom.DynamicFileIcon;
import com.openaccess.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listeners2.PositionClickListener;
import fileexplorer.FileExplorerViewModel;

public final class FileItemBinding2 extends FileItemBaseBinding implements PositionClickListener.ItemClickHandler {
    /**
     * Maps the three ids that carry no binding tag to indices 3 to 5 so mapBindings can find them.
     * Their views are only cast into locals in the constructor.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();
    public final PositionClickListener clickHandler;
    public long dirtyFlags = -1L;

    static {
        viewIdsMap.put(R.id.fileIconLayout, 3);
        viewIdsMap.put(R.id.fileIcon, 4);
        viewIdsMap.put(R.id.selectBox, 5);
    }

    public FileItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdsMap));
    }

    private FileItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialTextView) bindings[1], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[0]);
        DynamicFileIcon fileIcon = (DynamicFileIcon) bindings[4];
        RelativeLayout fileIconLayout = (RelativeLayout) bindings[3];
        ImageView selectBox = (ImageView) bindings[5];
        this.nameText.setTag(null);
        this.icon.setTag(null);
        this.root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The handler is this binding, whose onItemClick reads the file and presenter at click
        // time.
        this.clickHandler = new PositionClickListener(this,  1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FileEntity file = this.file;
        String displayName = null;
        // Mask 5 is the file bit plus the full-rebind bit. A null file leaves displayName null,
        // which clears the text.
        long fileFlags = dirtyFlags & 5L;
        if (fileFlags != 0L && file != null) {
            displayName = file.displayName();
        }
        if (fileFlags != 0L) {
            TextViewBindingAdapter.setText(this.nameText, displayName);
        }
        // The click listener is attached only on a full rebind, since its target never changes.
        if ((dirtyFlags & 4L) != 0L) {
            this.icon.setOnClickListener(this.clickHandler);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void setFile(FileEntity file) {
        this.file = file;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setPresenter(FileExplorerViewModel presenter) {
        // Sets bit 2, which no mask in executeBindings tests, so the rebind it requests writes
        // nothing. The presenter is only read when a click arrives.
        this.presenter = presenter;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // A presenter with no file set still gets the call, with a null file.
        FileEntity file = this.file;
        FileExplorerViewModel presenter = this.presenter;
        if (presenter != null) {
            presenter.showContextMenu(view, file);
        }

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 4 and 9 are the property ids that setFile and setPresenter announce.
        if (variableId == 4) {
            setFile((FileEntity) variable);
        } else if (variableId == 9) {
            setPresenter((FileExplorerViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
