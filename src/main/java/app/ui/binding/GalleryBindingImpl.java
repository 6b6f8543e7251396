/*
 * Binds the gallery layout, which has no expressions or variables. The constructor fills five view
 * slots, passes four of them to the parent's fields, clears binding tags and registers itself on
 * the root. invalidateAll then sets bit 1 and schedules a pass. executeBindings does no view work
 * and only clears that bit, so hasPendingBindings becomes false once the scheduled pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;
import com.openaccess.R;

public final class GalleryBindingImpl extends GalleryBinding {

    /**
     * The ids take slots 2 to 4, and slots 0 and 1 are found through binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only bit 1 is used; the constructor's -1 sets every bit until invalidateAll replaces it.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.linear_progress_indicator, 2);
        sparseIntArray.put(R.id.topAppBar, 3);
        sparseIntArray.put(R.id.gallery_list, 4);
    }

    public GalleryBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 5 slots: two tagged views plus three ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding tag
    private GalleryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // swipeRefresh takes slot 0, the layout root. The progress indicator is kept as a plain
        // View.
        super(bindingComponent, view, (EmptyViewSupportRecyclerView) bindings[4], (View) bindings[2], (SwipeRefreshLayout) bindings[0], (MaterialToolbar) bindings[3]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.swipeRefresh.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions exist, so the pass only marks the binding clean.
            this.mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules one later executeBindings pass instead of running it immediately.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is accepted as set.
        return true;
    }
}
