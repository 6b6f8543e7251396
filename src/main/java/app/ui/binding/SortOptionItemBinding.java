/*
 * Binds one sort-option row and turns a click on the whole row into a sort request. setSortOptions
 * and setViewModel store their values in the parent's fields, set bits 1 and 2 and announce
 * property ids 4 and 9. executeBindings attaches the row's click listener only when bit 4, set by
 * invalidateAll, is present. The listener reads sortOptions and viewModel at click time.
 * onItemClick flips the option's sort order and then passes the same entity to the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners2.PositionClickListener;
import app.viewmodel.SortOptionsViewModel;
import kotlin.jvm.internal.Intrinsics;

import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity;
import com.openaccess.R;

public final class SortOptionItemBinding extends SortOptionsBinding4 implements PositionClickListener.ItemClickHandler {

    /**
     * The ids take slots 1 and 2, and slot 0, the root row, is found by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means sort options were set, bit 2 means the view model was set, and bit 4 means a
     * full invalidation.
     */
    public long mDirtyFlags;

    /**
     * The root row is kept so executeBindings can attach the click listener to it.
     */
    public final ConstraintLayout mboundView0;

    /**
     * Built once with this binding as handler and id 1, and reused by every pass that attaches it.
     */
    public final PositionClickListener clickCallback;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sortType, 1);
        sparseIntArray.put(R.id.sortOrderIcon, 2);
    }

    public SortOptionItemBinding(DataBindingComponent bindingComponent, View view) {
        // 3 slots: the root plus two ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding tag
    private SortOptionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2, the sort-order icon, and slot 1, the sort-type label, are passed in the parent
        // constructor's order.
        super(bindingComponent, view, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clears the root's binding tag after the root is kept as mboundView0.
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, because the pass it schedules attaches this listener to
        // the row.
        this.clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int i, View view) {
        // Both values are read at click time, so the latest setter calls apply.
        FileSortOptionsEntity fileSortOptionsEntity = this.sortOptions;
        SortOptionsViewModel sortOptionsViewModel = this.viewModel;
        boolean hasViewModel = true;
        if (sortOptionsViewModel == null) {
            hasViewModel = false;
        }
        // Without a view model the click is ignored, and the entity is neither checked nor
        // toggled.
        if (hasViewModel) {
            // Throws if a view model is set but no sort options are.
            Intrinsics.checkNotNullParameter(fileSortOptionsEntity, "item");
            // The toggle happens before the view model is called, so it receives the entity with
            // its order already flipped. Because it is the same entity object, any other holder of
            // that object sees the change too.
            fileSortOptionsEntity.toggleSortOrder();
            sortOptionsViewModel.onSortOptionClicked(fileSortOptionsEntity);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The mask is read and cleared under the lock, so a setter called during the pass is
            // saved for the next pass.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: after construction flags is 4, so the row gets the listener. A later
        // setSortOptions gives flags 1, and 1 & 4 is 0, so the row is left alone.
        if ((flags & 4) != 0) {
            this.mboundView0.setOnClickListener(this.clickCallback);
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
            // Assigns instead of OR-ing, because bit 4 is the only bit the pass reads.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setSortOptions(FileSortOptionsEntity fileSortOptionsEntity) {
        this.sortOptions = fileSortOptionsEntity;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells property-change listeners that property 4 changed, the id that setVariable routes
        // here.
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setViewModel(SortOptionsViewModel sortOptionsViewModel) {
        this.viewModel = sortOptionsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Tells property-change listeners that property 9 changed, the id that setVariable routes
        // to setViewModel.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 4 and 9 are the property ids that setSortOptions and setViewModel announce.
        if (variableId == 4) {
            setSortOptions((FileSortOptionsEntity) variable);
        } else if (variableId == 9) {
            setViewModel((SortOptionsViewModel) variable);
        } else {
            // Any other id returns false, which tells the caller this layout has no such variable.
            return false;
        }
        return true;
    }
}
