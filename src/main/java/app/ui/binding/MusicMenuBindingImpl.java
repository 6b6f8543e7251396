/*
 * Binds the music-menu layout and wires its menu button to the playlist contract.
 * setMusicMenuModel stores the contract, sets bit 1 and announces property id 9. executeBindings
 * attaches the click listener only when bit 2, set by invalidateAll, is present. Because the
 * listener reads musicMenuModel at click time, setting a new model needs no view rebinding. A
 * click calls showLoading on whatever model is current.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.openaccess.R;

import app.ui.listeners2.PositionClickListener;
import app.music.contract.MusicPlaylistContract;

public final class MusicMenuBindingImpl extends MusicMenuBinding implements PositionClickListener.ItemClickHandler {

    /**
     * Only the list has an id, in slot 2. Slots 0 and 1, the root scroll view and the menu button,
     * are found by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * One listener, built with this binding as handler and id 1, is reused by every pass that
     * attaches it.
     */
    public final PositionClickListener musicMenuModelShowLoadingAndroidViewViewAnonInner;
    /**
     * Bit 1 means a model was set and bit 2 means a full invalidation; -1 sets every bit during
     * construction.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.music_menu_list, 2);
    }

    public MusicMenuBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 3 slots: two tagged views plus one id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding tag
    private MusicMenuBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[2], (MaterialButton) bindings[1]);
        this.mDirtyFlags = -1;
        ((NestedScrollView) bindings[0]).setTag(null);
        // The menu button carries a binding tag because it gets a listener; that tag is cleared
        // here along with the root's.
        this.menuButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, because the pass it schedules attaches this listener.
        this.musicMenuModelShowLoadingAndroidViewViewAnonInner = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int i, View view) {
        // Read at click time, so the latest model set receives the call.
        MusicPlaylistContract menuModel = this.musicMenuModel;
        // A click before any model is set does nothing.
        if (menuModel != null) {
            menuModel.showLoading();
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The mask is read and cleared under the lock, so a setter called during the pass sets
            // bits for the next pass instead of being lost.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: after construction flags is 2, so the listener is attached. A later
        // setMusicMenuModel gives flags 1, and 1 & 2 is 0, so the button is not touched again.
        if ((flags & 2) != 0) {
            this.menuButton.setOnClickListener(this.musicMenuModelShowLoadingAndroidViewViewAnonInner);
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
            // Assigns instead of OR-ing, because bit 2 is the only bit the pass reads.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setMusicMenuModel(MusicPlaylistContract menuModel) {
        this.musicMenuModel = menuModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells property-change listeners that property 9 changed.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout's variables are set through their setters; every id is accepted.
        return true;
    }
}
