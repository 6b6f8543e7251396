/*
 * Binds the file-details layout. A static table maps five view ids to slots in the array that
 * mapBindings fills, and the private constructor casts those slots and hands them to
 * BrowseToolbarBinding. No views are updated from data here: the dirty flags only record that a
 * rebind is pending, and executeBindings just clears them. setVariable sends id 9 to setViewModel
 * and rejects every other id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.calrizo.core.ui.custom.FileIconView;
import com.openaccess.R;
import app.viewmodel.FileDetailsViewModel;

public final class FileDetailsBinding extends BrowseToolbarBinding {
    /**
     * Maps each view id to its slot in the bindings array; the slot numbers must match the indices
     * cast in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.screenTitle, 2);
        sViewsWithIds.put(R.id.media_route_button, 3);
        sViewsWithIds.put(R.id.filePreview, 4);
        sViewsWithIds.put(R.id.fileDetailsView, 5);
    }

    public FileDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array: slot 0 is the layout root and slots 1 to 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FileDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This layout has no app bar or collapsing toolbar, so those two base-class views are
        // passed as null and stay null for this binding.
        super(bindingComponent, root, null, (RecyclerView) bindings[5], (FileIconView) bindings[4], (MediaRouteButton) bindings[3], null, (MaterialTextView) bindings[2], (MaterialToolbar) bindings[1]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        if (variableId == 9) {
            setViewModel((FileDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
