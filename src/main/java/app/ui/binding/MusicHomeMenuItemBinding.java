/*
 * Binds one music home menu row. setItem and setListener store their values, set dirty bits and
 * call requestRebind, which leads to executeBindings; that method copies the item's icon id and
 * title into the views and installs the row's click handler. A click reaches onItemClick through
 * PositionClickListener, which passes the current item to the listener's openItem. The item and
 * listener fields come from MenuItemBinding, and the mDirtyFlags bits are guarded by the object
 * lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.openaccess.R;
import app.music.contract.MusicPlaylistContract;
import imaging.ImageBindingAdapter;
import app.explorer.items.MusicHomeMenuItem;
import app.ui.listeners2.PositionClickListener;

public final class MusicHomeMenuItemBinding extends MenuItemBinding implements PositionClickListener.ItemClickHandler {
    public static final SparseIntArray sViewsWithIds;
    public final PositionClickListener clickHandler;
    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a new item, bit 2 a new listener and bit 4 a full invalidation.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.music_home_menu_arrow_icon, 3);
    }

    public MusicHomeMenuItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MusicHomeMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        // The arrow icon is not kept by the base class but is still checked for its expected type
        AppCompatImageView arrowIcon = (AppCompatImageView) bindings[3];
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created once per binding, so the same handler instance is attached on every full rebind.
        this.clickHandler = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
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
        long dirtyFlags;
        int iconId = 0;
        String title = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MusicHomeMenuItem item = this.item;
        // Mask 5 covers the item bit and the invalidate bit; with a null item, iconId stays 0 and
        // title stays null, and those defaults are still written below.
        if ((dirtyFlags & 5) != 0 && item != null) {
            iconId = item.iconId;
            title = item.title;
        }
        // Only a full invalidation attaches the handler, because the handler reads item and
        // listener at click time and needs no reattaching when they change.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickHandler);
        }
        if ((dirtyFlags & 5) != 0) {
            ImageBindingAdapter.setImageResource(this.iconView, iconId);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final void setItem(MusicHomeMenuItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setListener(MusicPlaylistContract listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Bit 2 is not tested in executeBindings; the listener is read only when a click arrives.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void onItemClick(int value, View view) {
        MusicHomeMenuItem item = this.item;
        MusicPlaylistContract mHandler = this.listener;
        boolean hasListener = mHandler != null;
        if (hasListener) {
            // The item is passed as it stands at click time, which may be null if setItem was
            // never called.
            mHandler.openItem(item);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through their setters; every id is accepted.
        return true;
    }
}
