/*
 * Binding for the music player layout. mapBindings fills nine slots, and the constructor passes
 * them in MusicPlayerBaseBinding order and marks all bits dirty. Nothing is bound from data, so
 * executeBindings only clears the mask, and hasPendingBindings is true only between invalidateAll
 * and that pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;
import com.calrizo.widget.CheckableImageButton;
import com.openaccess.R;

public final class MusicPlayerBinding extends app.ui.binding.MusicPlayerBaseBinding {
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    public MusicPlayerBinding(DataBindingComponent androidDataBinding, View androidView) {
        // Slot 0 is the root ConstraintLayout found by tag; slots 1 to 8 come from VIEW_IDS, so
        // nine slots are needed.
        this(androidDataBinding, androidView, ViewDataBinding.mapBindings(androidDataBinding, androidView, 9, null, VIEW_IDS));
    }

    private MusicPlayerBinding(DataBindingComponent androidDataBinding, View view, Object[] objectArr) {
        // Per VIEW_IDS, slot 7 (nextButton) and slot 5 (prevButton) fill the next and previous
        // image parameters, and slots 8 and 4 give repeat and shuffle.
        super(androidDataBinding, view, (LinearLayout) objectArr[3], (View) objectArr[1], (EmptyViewSupportRecyclerView) objectArr[2], (ConstraintLayout) objectArr[0], (AppCompatImageView) objectArr[7], (ImageButton) objectArr[6], (AppCompatImageView) objectArr[5], (CheckableImageButton) objectArr[8], (CheckableImageButton) objectArr[4]);
        mDirtyFlags = -1;
        // The root's layout tag is cleared once the root has been mapped.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int p3) {
        return false;
    }

    static {
        VIEW_IDS = new SparseIntArray();

        VIEW_IDS.put(R.id.empty_music_player_layout, 1);
        VIEW_IDS.put(R.id.music_player_list, 2);
        VIEW_IDS.put(R.id.controls_layout, 3);
        VIEW_IDS.put(R.id.shuffleButton, 4);
        VIEW_IDS.put(R.id.prevButton, 5);
        VIEW_IDS.put(R.id.playButton, 6);
        VIEW_IDS.put(R.id.nextButton, 7);
        VIEW_IDS.put(R.id.repeatButton, 8);
    }

    /**
     * Unlike the details and dropdown bindings, this one returns false for every id, which tells
     * callers that the variable was not applied.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The screen has no variables.
        return false;
    }
}
