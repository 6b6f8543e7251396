/*
 * Binding for the file explorer sort options layout. It maps the header text, divider and options
 * list once and passes the header and list to ListFragmentBinding. The layout has no variables or
 * expressions, so binding passes only reset the dirty flags. The static inflate goes through
 * DataBindingUtil, which picks the binding class registered for that layout.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;
import com.openaccess.R;

public final class SortOptionsBinding extends ListFragmentBinding {
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slot 0 is the tagged root; the header, divider and list take slots 1 to 3 in that order.
        sparseIntArray.put(R.id.sort_by_header, 1);
        sparseIntArray.put(R.id.header_divider, 2);
        sparseIntArray.put(R.id.sortOptionsList, 3);
    }



    public SortOptionsBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Four slots hold the root plus the three id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIdMap));
    }

    /** Inflates file_explorer_sort_options into this binding, as the generated bindings do. */
    public static SortOptionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.file_explorer_sort_options, root, attachToRoot);
    }

    // Takes the views mapped once from the layout.
    private SortOptionsBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The divider in slot 2 is mapped but kept in no field.
        super(component, root, (TextView) bindings[1], (EmptyViewSupportRecyclerView) bindings[3]);
        // -1 marks everything dirty until invalidateAll below narrows it to the single
        // initial-bind bit.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the binding on the root so DataBindingUtil.getBinding can return it later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Flag 1 marks the initial bind as pending, after which requestRebind() schedules it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return false;
    }
}
