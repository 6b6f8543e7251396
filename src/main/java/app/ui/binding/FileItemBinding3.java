/*
 * Binds a FileEntity and a FileExplorerViewModel to one file row. setFile and setListener store
 * the value, mark a dirty bit and schedule a rebind. executeBindings then writes the file name
 * and, only on the first pass, attaches the click callback to the more button. A tap on that
 * button comes back through onItemClick, which reads the file and listener fields at that moment,
 * so a listener set later is used without any rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners2.PositionClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.core.ui.custom.DynamicFileIcon;
import com.openaccess.R;
import fileexplorer.FileExplorerViewModel;

public final class FileItemBinding3 extends AbstractFileItemBinding implements PositionClickListener.ItemClickHandler  {

    /**
     * Maps the ids of views with no binding expression to slots 3 to 6 of the array mapBindings
     * fills.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(R.id.fileIcon, 3);
        VIEW_INDICES.put(R.id.attributesIcon, 4);
        VIEW_INDICES.put(R.id.fileDescription, 5);
        VIEW_INDICES.put(R.id.selectBox, 6);
    }

    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
        flag mapping end*/
    public long mDirtyFlags = -1L;
    /**
     * Built once in the constructor with this binding as its handler and id 1, then attached to
     * moreButton during the first bind pass.
     */
    public final PositionClickListener mCallback1;

    public FileItemBinding3 (DataBindingComponent component, View root) {
        // mapBindings returns 7 views; the casts below take the row container from slot 0, the
        // name from slot 1 and the more button from slot 2.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, VIEW_INDICES));
    }

    private FileItemBinding3 (DataBindingComponent component, View root, Object[] bindings) {
        super (component, root, (AppCompatImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[1], (AppCompatImageView) bindings[2], (LinearLayout) bindings[0]);
        final DynamicFileIcon fileIcon = (DynamicFileIcon) bindings[3];
        final ImageView selectBox = (ImageView) bindings[6];
        // Clears the binding markers on the three bound views, which leaves their tags free again.
        this.fileName.setTag (null);
        this.moreButton.setTag (null);
        this.container.setTag (null);
        setRootTag (root);
        // The callback must exist before invalidateAll schedules the first pass, because that pass
        // hands it to setOnClickListener.
        mCallback1 = new PositionClickListener (this, 1);
        invalidateAll();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll () {
        synchronized(this) {
            // 0x4 marks the first pass, which sets both the name and the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void setFile (FileEntity File) {
        this.file = File;
        synchronized(this) {
            // Bit 0x1 is in mask 0x5, so the next pass re-reads the file name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged (4);
        super.requestRebind();
    }
    @Override
    public final void setListener (FileExplorerViewModel Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings, so a new listener writes nothing to the
            // views; onItemClick reads the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged (9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        // Always false, since this binding observes no fields and nothing registers for change
        // reports.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileEntity file = this.file;
        // Mask 0x5 runs on a file change (0x1) or on the first pass (0x4); a null file writes null
        // text into fileName.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.fileName, ((file) != (null)) ? (file.getName()) : (null));
        }
        // Only the first pass attaches the listener; later passes with just 0x1 or 0x2 set skip
        // this step.
        if ((dirtyFlags & 0x4L) != 0) {

            this.moreButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int p, View view) {

        FileEntity file1 = file;
        FileExplorerViewModel listener1 = listener;
        boolean listenerJavaLangObjectNull = (listener1) != (null);
        // With no listener the click does nothing; the file passed on may be null if setFile was
        // never called.
        if (listenerJavaLangObjectNull) {

            listener1.showContextMenu(view, file1);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 4 and 9 are the property ids that setFile and setListener announce.
        if (variableId == 4) {
            setFile((FileEntity) variable);
        } else if (variableId == 9) {
            setListener((FileExplorerViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
