/*
 * Binds one file-version row and turns a click on its action icon into a revert request.
 * setVersion and setViewModel store their values, set dirty bits 1 and 2, and announce property
 * ids 8 and 9, the same ids that setVariable dispatches on. executeBindings attaches the click
 * listener only when bit 4, the full-invalidation bit, is set. The listener reads version and
 * viewModel at click time, so later setter calls need no view rebinding. onItemClick passes the
 * view model and the version to a RevertVersion that is launched in the view model's scope.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calrizo.briefcase.domain.entity.FileVersionEntity;
import com.calrizo.core.ui.custom.DynamicFileIcon;
import com.openaccess.R;

import app.ui.listeners2.PositionClickListener;
import app.viewmodel.FileDetailsViewModel;
import app.viewmodel.RevertVersion;
import scopes.ViewModelScopes;
import kotlin.jvm.internal.Intrinsics;

public final class FileVersionItemBinding extends FileVersionBinding implements PositionClickListener.ItemClickHandler {

    /**
     * The ids fill slots 2 to 5. Slots 0 and 1, the root and the action icon, are found through
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Built once in the constructor with this binding as its handler and id 1, then reused by
     * every pass that attaches it.
     */
    public final PositionClickListener fileVersionViewModelRevertVersionAndroidViewViewAnonInner;
    /**
     * Bit 1 means version was set, bit 2 means the view model was set, and bit 4 means a full
     * invalidation.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.icon, 2);
        sparseIntArray.put(R.id.contentLayout, 3);
        sparseIntArray.put(R.id.topLine, 4);
        sparseIntArray.put(R.id.bottomLine, 5);
    }

    public FileVersionItemBinding(DataBindingComponent bindingComponent, View view) {
        // 6 slots: the two tagged views plus the four ids in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding tag
    private FileVersionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialTextView) bindings[5], (DynamicFileIcon) bindings[2], (AppCompatImageView) bindings[1], (MaterialTextView) bindings[4]);
        // With -1 every bit is set, so hasPendingBindings is true during construction.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Both tagged views, the root and the action icon, have their binding tags cleared.
        this.actionIcon.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Must exist before invalidateAll, because the pass that call schedules attaches this
        // listener to actionIcon.
        this.fileVersionViewModelRevertVersionAndroidViewViewAnonInner = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int i, View view) {
        // Both values are read when the click happens, so the latest setter calls apply no matter
        // when the listener was attached.
        FileVersionEntity fileVersionEntity = this.version;
        FileDetailsViewModel fileDetailsViewModel = this.viewModel;
        // A click before any view model is set does nothing.
        if (fileDetailsViewModel != null) {
            // Throws if a view model is present but no version has been set.
            Intrinsics.checkNotNullParameter(fileVersionEntity, "revertVersion");
            // The RevertVersion carries the same view model and version that were just read, and
            // it is started through the view model's own scope.
            ViewModelScopes.launch(ViewModelScopes.viewModelScope(fileDetailsViewModel), null, 0, new RevertVersion(fileDetailsViewModel, fileVersionEntity, null), 3);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing the mask under the lock means a setter called during the pass
            // sets fresh bits for the next pass, so its change is not lost.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: after construction flags is 4, and 4 & 4 attaches the listener. A later
        // setVersion leaves flags at 1, and 1 & 4 is 0, so the view is left alone.
        if ((flags & 4) != 0) {
            this.actionIcon.setOnClickListener(this.fileVersionViewModelRevertVersionAndroidViewViewAnonInner);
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
            // Assigns the mask instead of OR-ing into it, because bit 4 is the only bit the pass
            // reads.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setVersion(FileVersionEntity fileVersionEntity) {
        this.version = fileVersionEntity;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 8 is the id that setVariable routes to setVersion, so property listeners and setVariable
        // use the same number.
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setViewModel(FileDetailsViewModel fileDetailsViewModel) {
        this.viewModel = fileDetailsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 9 is the id that setVariable routes to setViewModel.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (variableId == 8) {
            setVersion((FileVersionEntity) variable);
        } else if (variableId == 9) {
            setViewModel((FileDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
