/*
 * Binds the file row layout, which has no variables: a full rebind clears the description text and
 * attaches clickHandler to the icon. invalidateAll sets the only bit that executeBindings acts on.
 * onFieldChange and setVariable accept nothing, so no later call marks the binding dirty.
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

import com.calrizo.core.ui.custom.DynamicFileIcon;
import com.openaccess.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listeners2.PositionClickListener;

public final class FileRowBinding2 extends FileRowBaseBinding implements PositionClickListener.ItemClickHandler {
    /**
     * Ids that carry no binding tag, mapped to indices 3 to 6 for mapBindings. The constructor
     * only casts them into locals.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();
    public final PositionClickListener clickHandler;
    public long dirtyFlags = -1L;

    static {
        viewIdsMap.put(R.id.fileIcon, 3);
        viewIdsMap.put(R.id.attributesIcon, 4);
        viewIdsMap.put(R.id.fileDescription, 5);
        viewIdsMap.put(R.id.selectBox, 6);
    }

    public FileRowBinding2(DataBindingComponent bindingComponent, View view) {
        // Seven views in all: the tagged container, description and icon at 0 to 2, plus the four
        // found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdsMap));
    }

    private FileRowBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1], (AppCompatImageView) bindings[2], (LinearLayout) bindings[0]);
        AppCompatImageView attributesIcon = (AppCompatImageView) bindings[4];
        TextView fileDescription = (TextView) bindings[5];
        DynamicFileIcon fileIcon = (DynamicFileIcon) bindings[3];
        ImageView selectBox = (ImageView) bindings[6];
        this.description.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickHandler = new PositionClickListener(this,  1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Mask 5 matches the full-rebind bit 4, so each full pass writes null and leaves the
        // description empty.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.description, null);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // Attached on each full rebind; clickHandler was built with this binding as its
            // handler.
            this.icon.setOnClickListener(this.clickHandler);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
