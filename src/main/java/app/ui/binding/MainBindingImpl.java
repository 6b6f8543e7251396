/*
 * Binds the main screen layout, which has no expressions or variables. The constructor maps four
 * slots, two found by binding tag and two by id, passes them to the parent's fields, clears the
 * tags and registers itself on the root view. invalidateAll sets bit 1 and schedules a pass, and
 * executeBindings only clears that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.openaccess.R;

public final class MainBindingImpl extends MainBinding {

    /**
     * The ids take slots 2 and 3, and slots 0 and 1 are found through binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.contentLayout, 2);
        sparseIntArray.put(R.id.viewPager, 3);
    }

    public MainBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 4 slots: two tagged views plus two ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding tag
    private MainBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are passed in the parent constructor's parameter order: slot 2, slot 0, slot
        // 1, then slot 3.
        super(bindingComponent, view, (CoordinatorLayout) bindings[2], (ConstraintLayout) bindings[0], (ShimmerFrameLayout) bindings[1], (ViewPager2) bindings[3]);
        this.mDirtyFlags = -1;
        // The views in slots 0 and 1, which were found by tag, lose their binding tags here.
        this.contentLayout.setTag(null);
        this.shimmerLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view work is needed; clearing the mask ends the pending state.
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
