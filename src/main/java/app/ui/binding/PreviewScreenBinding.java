/*
 * Binds the preview screen layout, a CoordinatorLayout with a collapsing app bar over the file
 * preview, toolbar and details list. Seven ids map to slots 1 to 7, and the cast views go to
 * BrowseToolbarBinding; unlike the file-details binding, this one passes it a real app bar and
 * collapsing toolbar. No data reaches the views: mDirtyFlags only records a pending rebind, and
 * setVariable sends id 9 to setViewModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.calrizo.core.ui.custom.FileIconView;
import com.openaccess.R;
import app.viewmodel.FileDetailsViewModel;

public final class PreviewScreenBinding extends BrowseToolbarBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.previewContainer, 2);
        sViewsWithIds.put(R.id.filePreview, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.screenTitle, 5);
        sViewsWithIds.put(R.id.media_route_button, 6);
        sViewsWithIds.put(R.id.fileDetailsView, 7);
    }

    public PreviewScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The eight-slot array holds the root in slot 0 and the mapped views in the slots listed
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PreviewScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so slots 1, 7, 3, 6, 2, 5 and 4 are
        // passed in that sequence; renumbering sViewsWithIds means updating these indices too.
        super(bindingComponent, root, (AppBarLayout) bindings[1], (RecyclerView) bindings[7], (FileIconView) bindings[3], (MediaRouteButton) bindings[6], (CollapsingToolbarLayout) bindings[2], (MaterialTextView) bindings[5], (MaterialToolbar) bindings[4]);
        this.mDirtyFlags = -1;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void setViewModel(FileDetailsViewModel viewModel) {}

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (variableId == 9) {
            setViewModel((FileDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
