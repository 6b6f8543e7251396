/*
 * Concrete binding for the reset-success layout that turns a tap on the action button into a
 * SingleUseEvent carrying TRUE on the view state's booleanEvent. The button gets a
 * PositionClickListener that wraps this binding, attached only during the initial bind.
 * setViewState stores the model and marks bit 1 dirty, but no view depends on it, because
 * onItemClick reads the current model at the moment of the tap.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.openaccess.R;

import app.authentication.viewmodel.ResetSuccessViewModel;
import app.files.SingleUseEvent;
import app.ui.listeners2.PositionClickListener;

public final class HeaderButtonBindingImpl extends HeaderButtonBinding implements PositionClickListener.ItemClickHandler {
    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.header_logo, 2);
        sparseIntArray.put(R.id.headerText, 3);
        sparseIntArray.put(R.id.messageText, 4);
    }

    public long dirtyFlags;
    /**
     * Created once in the constructor and reused, so rebinding never installs a new listener
     * object.
     */
    public final PositionClickListener clickHandler;

    public HeaderButtonBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIdMap));
    }

    // Takes the views mapped once from the layout.
    private HeaderButtonBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (MaterialButton) bindings[1]);
        this.dirtyFlags = -1L;

        this.actionButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        // The handler is assigned before invalidateAll, whose scheduled bind attaches it to the
        // button.
        this.clickHandler = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View v) {
        ResetSuccessViewModel viewState = this.viewState;
        // A tap before setViewState, or after the view state is set to null, does nothing.
        boolean viewStateNotNull = (viewState != null);

        if (viewStateNotNull) {
            viewState.booleanEvent.setValue(new SingleUseEvent(Boolean.TRUE));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 2 from invalidateAll attaches the listener. A setViewState call alone leaves
        // flags of 1, and 1 & 2 = 0, so that rebind changes no view.
        if ((dirtyFlags & 2L) != 0) {
            this.actionButton.setOnClickListener(this.clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setViewState(ResetSuccessViewModel viewState) {
        this.viewState = viewState;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);

        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Variable id 9 is the view state, the id setViewState reports as changed.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 9) {
            setViewState((ResetSuccessViewModel) variable);
            return true;
        }
        return false;
    }
}
