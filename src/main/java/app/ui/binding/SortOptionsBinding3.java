/*
 * Binding for a layout with sort and view-type options, built on PlayerControlsBinding.
 * mapBindings finds five views, and the constructor hands them to the base and marks everything
 * dirty. setViewModel, and setVariable with id 9, store a FileExplorerViewModel. The store sets no
 * dirty bit and executeBindings only clears the mask, so no view here is updated from the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openaccess.R;

import fileexplorer.FileExplorerViewModel;

public final class SortOptionsBinding3 extends app.ui.binding.PlayerControlsBinding {

    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    public SortOptionsBinding3(DataBindingComponent androidDataBinding, View androidView) {
        // Slot 0 is the root ConstraintLayout found by tag; slots 1 to 4 come from VIEW_IDS, five
        // slots in all.
        this(androidDataBinding, androidView, ViewDataBinding.mapBindings(androidDataBinding, androidView, 5, null, VIEW_IDS));
    }

    private SortOptionsBinding3(DataBindingComponent androidDataBinding, View view, Object[] objectArr) {
        // Following VIEW_IDS, slot 1 is layout_sort_type, 2 sort_type, 3 sort_order and 4
        // view_type; the base takes the sort_order image before the sort_type text.
        super(androidDataBinding, view, (ConstraintLayout) objectArr[0], (ConstraintLayout) objectArr[1], (AppCompatImageView) objectArr[3], (AppCompatTextView) objectArr[2], (AppCompatImageView) objectArr[4]);
        this.mDirtyFlags = -1;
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
            // Bit 2 is the only bit set anywhere in this class; executeBindings clears it and
            // hasPendingBindings reads it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int viewId, Object observable, int localFieldId) {
        return false;
    }

    @Override
    public final void setViewModel(FileExplorerViewModel fileExplorerViewModel) {
        // This only stores the reference: it requests no rebind and sends no property
        // notification.
        this.viewModel = fileExplorerViewModel;
    }

    static {
        VIEW_IDS = new SparseIntArray();

        VIEW_IDS.put(R.id.layout_sort_type, 1);
        VIEW_IDS.put(R.id.sort_type, 2);
        VIEW_IDS.put(R.id.sort_order, 3);
        VIEW_IDS.put(R.id.view_type, 4);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 9 is the property id of viewModel, as in the other explorer bindings.
        if (variableId == 9) {
            setViewModel((FileExplorerViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
