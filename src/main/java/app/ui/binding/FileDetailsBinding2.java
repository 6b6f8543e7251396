/*
 * Binding for a file-details layout that has no variables. The constructor maps nine views found
 * by id plus the root into a ten-slot array, passes four of them to FileInfoBaseBinding and marks
 * everything dirty. Nothing is observed, so executeBindings only clears the dirty mask. After the
 * first pass hasPendingBindings is false, and the views show whatever the layout or other code
 * puts in them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.openaccess.R;

public final class FileDetailsBinding2 extends FileInfoBaseBinding {

    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    public FileDetailsBinding2(DataBindingComponent androidDataBinding, View androidView) {
        // mapBindings puts the root in slot 0 and fills slots 1 to 9 from VIEW_IDS, so the size 10
        // must exceed the largest index there.
        this(androidDataBinding, androidView, ViewDataBinding.mapBindings(androidDataBinding, androidView, 10, null, VIEW_IDS));
    }

    private FileDetailsBinding2(DataBindingComponent androidDataBinding, View view, Object[] objectArr) {
        // Slots 9, 4, 8 and 6 are attributesDivider, createdDate, fileSize and modifiedDate, in
        // the base constructor's parameter order.
        super(androidDataBinding, view, (View) objectArr[9], (MaterialTextView) objectArr[4], (MaterialTextView) objectArr[8], (MaterialTextView) objectArr[6]);
        mDirtyFlags = -1;

        ((ConstraintLayout) objectArr[0]).setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding return it for that view
        // later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {

            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object observable, int i2) {
        return false;
    }

    static {
        VIEW_IDS = new SparseIntArray();

        VIEW_IDS.put(R.id.headerDivider, 1);
        VIEW_IDS.put(R.id.headerDividerSpacer, 2);
        VIEW_IDS.put(R.id.createdLabel, 3);
        VIEW_IDS.put(R.id.createdDate, 4);
        VIEW_IDS.put(R.id.modifiedLabel, 5);
        VIEW_IDS.put(R.id.modifiedDate, 6);
        VIEW_IDS.put(R.id.fileSizeLabel, 7);
        VIEW_IDS.put(R.id.fileSize, 8);
        VIEW_IDS.put(R.id.attributesDivider, 9);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is accepted as set.
        return true;
    }
}
