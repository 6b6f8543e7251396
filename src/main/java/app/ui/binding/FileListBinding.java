/*
 * Binds a file list screen's loading state, where the view model's isLoading LiveData decides
 * whether centerContainer is shown. Setting the view model, a change in that LiveData or
 * invalidateAll each sets a bit in mDirtyFlags and requests a rebind: 4, 1 and 8 in that order.
 * executeBindings then takes and clears the bits under the lock, registers the observer again and
 * applies the visibility.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;
import com.openaccess.R;

import fileexplorer.FileExplorerViewModel;

public final class FileListBinding extends app.ui.binding.RefreshListBinding {

    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    public FileListBinding(DataBindingComponent androidDataBinding, View androidView) {
        // Slot 0 holds the SwipeRefreshLayout and slot 1 the MotionLayout, both found by layout
        // tag; slots 2 to 7 come from VIEW_IDS.
        this(androidDataBinding, androidView, ViewDataBinding.mapBindings(androidDataBinding, androidView, 8, null, VIEW_IDS));
    }

    private FileListBinding(DataBindingComponent androidDataBinding, View view, Object[] objectArr) {
        super(androidDataBinding, view, (View) objectArr[4], (View) objectArr[5], (View) objectArr[3], (EmptyViewSupportRecyclerView) objectArr[7], (View) objectArr[6], (View) objectArr[2], (SwipeRefreshLayout) objectArr[0]);
        mDirtyFlags = -1;

        ((MotionLayout) objectArr[1]).setTag(null);
        this.refreshLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FileExplorerViewModel fileExplorerViewModel = this.viewModel;
        // 0xd is 1|4|8, so a LiveData change, a new view model or a full rebind each makes the
        // value be read again.
        long viewModelFlags = dirtyFlags & 0xdL;
        int iValue1 = 0;

        if (viewModelFlags != 0L) {
            LiveData mLiveData = null;

            if (fileExplorerViewModel != null) {
                mLiveData = fileExplorerViewModel.observeIsLoading();
            }

            // Local field 0 links this LiveData to case 0 in onFieldChange; passing null when
            // there is no view model drops the earlier observer.
            updateLiveDataRegistration(0, mLiveData);

            // A missing view model or a null value unboxes to false.
            boolean boxedPostcondition = ViewDataBinding.safeUnbox(mLiveData != null ? (Boolean) mLiveData.getValue() : null);

            if (viewModelFlags != 0L) {
                dirtyFlags |= boxedPostcondition ? 32L : 16L;
            }

            if (!boxedPostcondition) {
                // 8 is View.GONE; while loading, the default 0 (View.VISIBLE) stays, so isLoading
                // true shows centerContainer and false hides it.
                iValue1 = 8;
            }
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            this.centerContainer.setVisibility(iValue1);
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
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object observable, int i2) {
        boolean dirtyFlag = false;
        switch (i) {
            case 0:
                // Property id 0 means the LiveData's whole value changed; returning true asks the
                // framework to schedule a rebind.
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                        dirtyFlag = true;
                    }
                }
                break;
        }

        return dirtyFlag;
    }

    @Override
    public final void setViewModel(FileExplorerViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // Bit 4 makes the next executeBindings read isLoading from the new model and register
            // on it.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    static {
        VIEW_IDS = new SparseIntArray();

        VIEW_IDS.put(R.id.progress, 2);
        VIEW_IDS.put(R.id.empty_view_layout, 3);
        VIEW_IDS.put(R.id.empty_folder_layout, 4);
        VIEW_IDS.put(R.id.empty_search_layout, 5);
        VIEW_IDS.put(R.id.no_network_layout, 6);
        VIEW_IDS.put(R.id.file_list, 7);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 9 is the property id that setViewModel announces.
        if (variableId == 9) {
            setViewModel((FileExplorerViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
