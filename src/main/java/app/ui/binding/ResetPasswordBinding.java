/*
 * Binds a reset-password layout to its view model in both directions. Text typed into
 * passwordInput is written into the model's username LiveData, and that LiveData and
 * getUsernameInvalid are observed to refresh the text and request focus. Pending changes are kept
 * as bits in dirtyFlags (1 username, 2 invalid flag, 4 new view model, 8 full rebind) and applied
 * together in executeBindings. The keyboard's done action and a confirm-button click both reach
 * submitReset through the position listeners built in the constructor. The views found by
 * mapBindings go to the superclass constructor, which holds the button, input and layout fields
 * used here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.openaccess.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listeners2.PositionClickListener;
import app.ui.listeners2.PositionEditorActionListener;
import app.authentication.viewmodel.BaseViewModel;
import app.authentication.viewmodel.ResetPasswordViewModel;

public final class ResetPasswordBinding extends PasswordBinding implements PositionClickListener.ItemClickHandler, PositionEditorActionListener.EditorActionHandler {
    /**
     * Maps three layout ids to slots 3, 4 and 5 of the six-slot array that mapBindings fills. Slot
     * 5 becomes the layout passed to the superclass.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final PositionClickListener clickListener;
    public final PositionEditorActionListener editorActionListener;
    /**
     * Inverse listener for the two-way text binding. Each edit copies passwordInput's text into
     * viewModel.username, and it does nothing while the model or its username is null. That write
     * then sets dirty bit 1, and the adapter's setText leaves the field untouched when the text
     * already matches.
     */
    public InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            BaseViewModel viewModel = ResetPasswordBinding.this.viewModel;
            if ((viewModel != null) && viewModel.username != null) {
                viewModel.username.setValue(text);
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 8 before any
     * binding pass runs.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.header_logo, 3);
        VIEW_IDS.put(R.id.reset_password_welcome_text_view, 4);
        VIEW_IDS.put(R.id.username_edittext_layout, 5);
    }

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    // Takes the views found by mapBindings so they can be handed to the superclass constructor.
    private ResetPasswordBinding(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, (MaterialButton) boundViews[2], (TextInputEditText) boundViews[1], (TextInputLayout) boundViews[5]);
        ((ScrollView) boundViews[0]).setTag(null);
        // The root above and these two views drop the tags that mapBindings used to find them.
        confirmButton.setTag(null);
        passwordInput.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        view.setTag(R.id.dataBinding, this);
        // The numbers 2 and 1 are the source ids passed back to onItemClick and
        // handleEditorAction, and both handlers ignore them.
        clickListener = new PositionClickListener(this, 2);
        editorActionListener = new PositionEditorActionListener(this, 1);
        // Sets dirty bit 8 and schedules the first pass, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public final boolean handleEditorAction(int sourceId, TextView textView, int actionId) {
        boolean handled = false;
        ResetPasswordViewModel resetPasswordViewModel = this.viewModel;
        if (resetPasswordViewModel != null) {
            // Only actionId 6, EditorInfo.IME_ACTION_DONE, submits and returns true. Any other
            // action, or a null view model, returns false so the key is handled normally.
            boolean isDone = true;
            if (actionId != 6) {
                isDone = false;
            }
            if (isDone) {
                handled = true;
                resetPasswordViewModel.submitReset();
            }
        }
        return handled;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Every click submits when a view model is set; with none, the click is ignored.
        boolean hasViewModel = false;
        ResetPasswordViewModel resetPasswordViewModel = this.viewModel;
        if (resetPasswordViewModel != null) {
            hasViewModel = true;
        }
        if (hasViewModel) {
            resetPasswordViewModel.submitReset();
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String text = null;
        // Takes a snapshot of the flags and clears them under the lock, so a change arriving
        // mid-pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseViewModel resetPasswordViewModel = this.viewModel;
        boolean shouldFocus = false;
        Boolean focusValue = null;
        // 15 covers bits 1, 2, 4 and 8; 13 is the text group (1, 4, 8) and 14 the focus group (2,
        // 4, 8). Example: after setViewModel alone, dirty is 4, so both inner branches run but the
        // listener block under 8 is skipped.
        if ((dirty & 15) != 0) {
            if ((dirty & 13) != 0) {
                LiveData textLiveData = resetPasswordViewModel != null ? resetPasswordViewModel.username : null;
                // Re-registers slot 0 on each pass, so a replaced view model's old LiveData is
                // dropped and the new one observed. A null model unregisters the slot.
                updateLiveDataRegistration(0, textLiveData);
                if (textLiveData != null) {
                    text = (String) textLiveData.getValue();
                }
            }
            if ((dirty & 14) != 0) {
                LiveData enabledLiveData = resetPasswordViewModel != null ? resetPasswordViewModel.getUsernameInvalid() : null;
                updateLiveDataRegistration(1, enabledLiveData);
                if (enabledLiveData != null) {
                    focusValue = (Boolean) enabledLiveData.getValue();
                }
                // A null or unset value unboxes to false.
                shouldFocus = safeUnbox(focusValue);
            }
        }
        // Bit 8 is set only by invalidateAll and the initial value, so listeners are attached on
        // full rebinds, not on every LiveData change.
        if ((dirty & 8) != 0) {
            confirmButton.setOnClickListener(this.clickListener);
            passwordInput.setOnEditorActionListener(this.editorActionListener);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, textWatcher);
        }
        if ((dirty & 13) != 0) {
            TextViewBindingAdapter.setText(passwordInput, text);
        }
        if ((dirty & 14) != 0) {
            View focusView = passwordInput;
            // False leaves focus where it is; focus is never cleared here.
            if (shouldFocus) {
                focusView.setFocusableInTouchMode(true);
                focusView.requestFocus();
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits set by observers before the pass runs.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits 1, 2 and 4 are replaced. This is harmless
            // because 8 alone passes the 13, 14 and 15 masks, so every block in executeBindings
            // still runs.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 is the username LiveData registered in executeBindings, and 1 is the
        // invalid flag. Only field id 0 from either one sets bit 1 or 2 and returns true.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                androidx.lifecycle.MutableLiveData textLiveData = (androidx.lifecycle.MutableLiveData) object;
                synchronized (this) {
                    this.dirtyFlags = 1 | this.dirtyFlags;
                }
                changed = true;
            }
            return changed;
        } else if (localFieldId != 1) {
            return false;
        } else {
            boolean updated = false;
            if (fieldId == 0) {
                androidx.lifecycle.MutableLiveData enabledLiveData = (androidx.lifecycle.MutableLiveData) object;
                synchronized (this) {
                    this.dirtyFlags = 2 | this.dirtyFlags;
                }
                updated = true;
            }
            return updated;
        }
    }

    @Override
    public final void setViewModel(ResetPasswordViewModel resetPasswordViewModel) {
        // Bit 4 makes the next pass re-read and re-register both LiveData slots.
        // notifyPropertyChanged(9) reports the view-model variable to property observers.
        this.viewModel = resetPasswordViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Variable id 9 is the view model, the id setViewModel reports as changed.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 9) {
            setViewModel((ResetPasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
