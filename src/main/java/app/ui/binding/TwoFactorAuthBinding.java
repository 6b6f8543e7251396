/*
 * Binds a two-factor code screen to a ChallengeViewModel held in state. Seven LiveData fields of
 * the model are observed under local ids 0 to 6, and onFieldChange turns each change into dirty
 * bits 1 to 64; bit 128 marks a new state and bit 256 a full rebind. executeBindings reads only
 * the fields whose bits are set and pushes them to the title, message, input and buttons. Clicks
 * and the keyboard's done action come back through onItemClick and handleEditorAction, and typed
 * text flows back into codeInput through textAttrListener.
 */
package app.ui.binding;

import android.text.InputFilter;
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

import java.util.Objects;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.authentication.viewmodel.ChallengeViewModel;
import app.authentication.viewmodel.RequestCodeRoutine;
import app.explorer.BaseViewModel;
import app.files.NavigationEvent;
import app.files.SingleUseEvent;
import app.ui.listeners2.PositionClickListener;
import app.ui.listeners2.PositionEditorActionListener;
import auth2.OtpType;
import kotlin.jvm.internal.Intrinsics;
import scopes.ViewModelScopes;
import viewutils.ImageBindingAdapter;

public final class TwoFactorAuthBinding extends FormBinding implements PositionClickListener.ItemClickHandler, PositionEditorActionListener.EditorActionHandler {

    public static final SparseIntArray VIEW_IDS;
    /**
     * After each edit it copies the input's text into state.codeInput, and does nothing while
     * state or codeInput is null.
     */
    public InverseBindingListener textAttrListener;
    public long mDirtyFlags;
    /**
     * Each listener calls back into this binding with a fixed position: 3 for resend, 4 for help,
     * 2 for submit and 1 for the editor action, and onItemClick dispatches on that number.
     */
    public final PositionClickListener resendListener;
    public final PositionClickListener helpListener;
    public final PositionClickListener submitListener;
    public final PositionEditorActionListener editorActionListener;

    public TwoFactorAuthBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 6 are views found by layout tag, and slots 7 and 8 come from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private TwoFactorAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the ScrollView, slots 1 and 2 are TextViews, 3 is the TextInputEditText, 4 to
        // 6 are MaterialButtons and 8 is the TextInputLayout; slot 7, the logo, is not passed on.
        super(bindingComponent, root, (MaterialButton) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (MaterialButton) bindings[6], (TextInputEditText) bindings[3], (TextInputLayout) bindings[8], (ScrollView) bindings[0], (MaterialButton) bindings[5]);
        this.textAttrListener = new InverseBindingListener() {

            @Override
            public final void onChange() {
                // Inverse of state.code
                String codeValue = TextViewBindingAdapter.getTextString(TwoFactorAuthBinding.this.inputField);
                ChallengeViewModel challengeviewmodel = TwoFactorAuthBinding.this.state;
                if (challengeviewmodel != null) {
                    androidx.lifecycle.MutableLiveData<String> codeData = challengeviewmodel.codeInput;
                    if (codeData != null) {
                        codeData.setValue(codeValue);
                    }
                }
            }
        };
        this.mDirtyFlags = -1L;
        this.positiveButton.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.negativeButton.setTag(null);
        this.inputField.setTag(null);
        this.scrollView.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listeners must exist before invalidateAll, because the first pass, run for bit 256,
        // attaches them.
        this.resendListener = new PositionClickListener(this, 3);
        this.helpListener = new PositionClickListener(this, 4);
        this.submitListener = new PositionClickListener(this, 2);
        this.editorActionListener = new PositionEditorActionListener(this, 1);
        invalidateAll();
    }

    /**
     * Only the done action with a non-null state is consumed and returns true; other actions
     * return false so the default handling runs. The typed length is compared with retryCount's
     * value: with retryCount 6, "12345" sets completedFlag to true, while "123456" calls
     * submitTwoFactorLogin.
     */
    @Override
    public final boolean handleEditorAction(int position, TextView view, int p3) {
        ChallengeViewModel challengeviewmodel = state;
        boolean retval = false;
        if (challengeviewmodel != null) {
            Objects.requireNonNull(challengeviewmodel);
            if (p3 == 6) { // EditorInfo.IME_ACTION_DONE
                int length_1;
                // A null view or null text counts as length 0.
                if (view == null) {
                    length_1 = 0;
                } else {
                    CharSequence text_1 = view.getText();
                    length_1 = text_1 == null ? 0 : text_1.length();
                }

                Integer codeLength = (Integer) challengeviewmodel.retryCount.getValue();
                // A null expected length never matches, so it takes the completedFlag branch.
                if (codeLength == null || length_1 != codeLength) {
                    // show error
                    challengeviewmodel.completedFlag.setValue(Boolean.TRUE);
                } else {
                    challengeviewmodel.submitTwoFactorLogin();
                }
                retval = true;
            }
        }
        return retval;
    }

    /**
     * Position 2 submits the login, 3 switches the code mode and requests a new code, and 4 posts
     * a help event; each of them does nothing while state is null.
     */
    @Override
    public final void onItemClick(int position, View clicked_button) {
        if (position != 2) {
            if (position != 3) {
                if (position == 4) {
                    BaseViewModel baseviewmodel = state;
                    if (baseviewmodel != null) {
                        Objects.requireNonNull(baseviewmodel);
                        // Two string resource ids go into a ViewIntent wrapped in a
                        // SingleUseEvent, which is set on the view model's mutableState for its
                        // observers.
                        NavigationEvent.ViewIntent viewintent = new NavigationEvent.ViewIntent(R.string.twofa_help_link, R.string.authorisation_domain);
                        baseviewmodel.mutableState.setValue(new SingleUseEvent<>(viewintent));
                        return;
                    }
                }
            } else {
                ChallengeViewModel challengeviewmodel = state;
                if (challengeviewmodel != null) {
                    OtpType otpType = challengeviewmodel.active2faMode;
                    // A null mode raises Kotlin's uninitialized-property exception; the throw
                    // after it is never reached because that call does not return.
                    if (otpType == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("active2faMode");
                        throw null;
                    }
                    // Ordinal 0 becomes OTP and ordinal 1 becomes TOTP; any other ordinal leaves
                    // the mode unchanged.
                    switch (otpType.ordinal()) {
                        case 0:
                            challengeviewmodel.active2faMode = OtpType.OTP;
                            break;
                        case 1:
                            challengeviewmodel.active2faMode = OtpType.TOTP;
                            break;
                    }
                    // Clearing the code empties the input on the next pass and disables the
                    // positive button unless the expected length is 0.
                    challengeviewmodel.codeInput.setValue("");
                    ViewModelScopes.launch(ViewModelScopes.viewModelScope(challengeviewmodel), null, 0, new RequestCodeRoutine(challengeviewmodel, null), 3);
                    return;
                }
            }
        } else {
            ChallengeViewModel challengeviewmodel = state;
            if (challengeviewmodel != null) {
                challengeviewmodel.submitTwoFactorLogin();
                return;
            }
        }
    }

    /**
     * Takes and clears the dirty bits under the lock. It reads each LiveData only when its own
     * bit, the state bit 128 or the full bit 256 is set, and updates each view under the same
     * mask. Every LiveData is registered again with the local id that onFieldChange maps back to
     * its bit.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChallengeViewModel binderData = this.state;
        int actionVisibility;
        boolean showError;
        int titleRes;
        int messageRes;
        String codeText;
        int codeLength;
        boolean codeComplete;
        int actionRes;
        // 0x1ff covers bits 1 to 256; with none of them set every value keeps its default, and no
        // view is touched because each later mask is a subset.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // 0x181 is loadingFlag's bit 1 plus 128 and 256; the masks below follow the same
            // pattern with bits 2, 4, 8, 16|32 and 64.
            long loadingFlags = dirtyFlags & 0x181L;
            if (loadingFlags != 0L) {
                LiveData liveData = null;
                if (binderData != null) {
                    liveData = binderData.loadingFlag;
                }
                updateLiveDataRegistration(0, liveData);
                boolean isLoading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (loadingFlags != 0L) {
                    // Bits 1024 and 512 are set only in the local copy and are not read later in
                    // this method.
                    dirtyFlags |= isLoading ? 1024L : 512L;
                }
                if (!isLoading) {
                    // The action button is GONE (8) when not loading and VISIBLE (0) while
                    // loading.
                    actionVisibility = 8;
                } else {
                    actionVisibility = 0;
                }
            } else {
                actionVisibility = 0;
            }

            if ((dirtyFlags & 0x182L) != 0L) {
                LiveData liveData1 = null;
                if (binderData != null) {
                    liveData1 = binderData.completedFlag;
                }
                updateLiveDataRegistration(1, liveData1);
                showError = ViewDataBinding.safeUnbox(liveData1 != null ? (Boolean) liveData1.getValue() : null);
            } else {
                showError = false;
            }

            if ((dirtyFlags & 0x184L) != 0L) {
                LiveData liveData2 = null;
                if (binderData != null) {
                    liveData2 = binderData.stepTitle;
                }
                updateLiveDataRegistration(2, liveData2);
                // The values go to setTextRes; a null value or a missing state gives 0.
                titleRes = ViewDataBinding.safeUnbox(liveData2 != null ? (Integer) liveData2.getValue() : null);
            } else {
                titleRes = 0;
            }

            if ((dirtyFlags & 0x188L) != 0L) {
                LiveData liveData3 = null;
                if (binderData != null) {
                    liveData3 = binderData.stepSubtitle;
                }
                updateLiveDataRegistration(3, liveData3);
                messageRes = ViewDataBinding.safeUnbox(liveData3 != null ? (Integer) liveData3.getValue() : null);
            } else {
                messageRes = 0;
            }

            if ((dirtyFlags & 0x1b0L) != 0L) {
                LiveData lengthData = null;
                LiveData codeData = null;
                if (binderData != null) {
                    lengthData = binderData.retryCount;
                    codeData = binderData.codeInput;
                }
                // retryCount and codeInput share one block because the enable check compares them:
                // with retryCount 6, "1234" is incomplete and "123456" complete. With no state,
                // both sides are 0 and the result is true.
                updateLiveDataRegistration(4, lengthData);
                updateLiveDataRegistration(5, codeData);
                Integer expectedLength = lengthData != null ? (Integer) lengthData.getValue() : null;
                if (codeData != null) {
                    codeText = (String) codeData.getValue();
                } else {
                    codeText = null;
                }
                codeLength = ViewDataBinding.safeUnbox(expectedLength);
                codeComplete = (codeText != null ? codeText.length() : 0) == codeLength;
            } else {
                codeText = null;
                codeLength = 0;
                codeComplete = false;
            }

            if ((dirtyFlags & 0x1c0L) != 0L) {
                LiveData liveData4 = null;
                if (binderData != null) {
                    liveData4 = binderData.resendCountdown;
                }
                updateLiveDataRegistration(6, liveData4);
                actionRes = ViewDataBinding.safeUnbox(liveData4 != null ? (Integer) liveData4.getValue() : null);
            } else {
                actionRes = 0;
            }
        } else {
            actionRes = 0;
            actionVisibility = 0;
            codeText = null;
            messageRes = 0;
            showError = false;
            codeLength = 0;
            codeComplete = false;
            titleRes = 0;
        }

        if ((dirtyFlags & 0x1b0L) != 0L) {
            this.positiveButton.setEnabled(codeComplete);
        }

        // Only bit 256 attaches the listeners, since they do not depend on data; a new state alone
        // does not attach them again.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.positiveButton.setOnClickListener(this.submitListener);
            this.negativeButton.setOnClickListener(this.helpListener);
            this.inputField.setOnEditorActionListener(this.editorActionListener);
            // textAttrListener is the after-change callback, so every edit writes into codeInput,
            // whose change then sets bit 32.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textAttrListener);
            this.actionButton.setOnClickListener(this.resendListener);
        }

        if ((dirtyFlags & 0x182L) != 0L) {
            ImageBindingAdapter.setLoading(this.positiveButton, showError);
        }

        if ((dirtyFlags & 0x184L) != 0L) {
            ImageBindingAdapter.setTextRes(this.titleView, titleRes);
        }

        if ((dirtyFlags & 0x188L) != 0L) {
            ImageBindingAdapter.setTextRes(this.messageView, messageRes);
        }

        // Mask 0x190 follows retryCount only, so the maximum length is applied again when the
        // expected length changes; with no state it is 0, and a LengthFilter of 0 admits no
        // characters.
        if ((dirtyFlags & 0x190L) != 0L) {
            TextView inputView = this.inputField;
            InputFilter[] lenFilters16 = inputView.getFilters();
            if (lenFilters16 != null) {
                boolean postProcessedCondition18 = false;
                int length_loop17 = 0;
                // The first LengthFilter is replaced only if its maximum differs, and other
                // filters are kept; with [AllCaps] and length 6 the result is [AllCaps,
                // LengthFilter(6)].
                while (length_loop17 < lenFilters16.length) {
                    InputFilter filter_loop19 = lenFilters16[length_loop17];
                    if (filter_loop19 instanceof InputFilter.LengthFilter) {
                        if (((InputFilter.LengthFilter) filter_loop19).getMax() != codeLength) {
                            lenFilters16[length_loop17] = new InputFilter.LengthFilter(codeLength);
                        }
                        postProcessedCondition18 = true;
                        break;
                    }

                    length_loop17 = length_loop17 + 1;
                }

                if (!postProcessedCondition18) {
                    InputFilter[] newFilters21 = new InputFilter[lenFilters16.length + 1];
                    System.arraycopy(lenFilters16, 0, newFilters21, 0, lenFilters16.length);
                    newFilters21[newFilters21.length - 1] = new InputFilter.LengthFilter(codeLength);
                    lenFilters16 = newFilters21;
                }
            } else {
                lenFilters16 = new InputFilter[]{new InputFilter.LengthFilter(codeLength)};
            }
            inputView.setFilters(lenFilters16);
        }

        if ((dirtyFlags & 0x1a0L) != 0L) {
            // TextViewBindingAdapter.setText skips text equal to the current content, so writing
            // back what was just typed neither resets the field nor loops through
            // textAttrListener.
            TextViewBindingAdapter.setText(this.inputField, codeText);
        }

        if ((dirtyFlags & 0x1c0L) != 0L) {
            ImageBindingAdapter.setTextRes(this.actionButton, actionRes);
        }

        if ((dirtyFlags & 0x181L) != 0L) {
            this.actionButton.setVisibility(actionVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 256, so a full pass refreshes each view and
            // attaches the listeners.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * Local id n is the LiveData registered as n in executeBindings and sets bit 2^n: 0
     * loadingFlag, 1 completedFlag, 2 stepTitle, 3 stepSubtitle, 4 retryCount, 5 codeInput and 6
     * resendCountdown. Only property id 0, a whole-value change, marks the binding dirty, and
     * returning true asks for a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int viewFlags) {
        switch (localFieldId) {
            case 0:
                if (viewFlags == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (viewFlags == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (viewFlags == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (viewFlags == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (viewFlags == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (viewFlags == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (viewFlags == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Bit 128 makes every LiveData be read and registered again from the new model; a null model
     * drops all observers and resets the values to their defaults.
     */
    @Override
    public final void setState(ChallengeViewModel viewModel) {
        this.state = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Variable id 9 is the state, the id setState reports as changed.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 9) {
            setState((ChallengeViewModel) variable);
            return true;
        }
        return false;
    }

    static {
        VIEW_IDS = new SparseIntArray();

        // Only the logo and the code layout are found by id; the other seven views are found by
        // their layout tags.
        VIEW_IDS.put(R.id.header_logo, 7);
        VIEW_IDS.put(R.id.input_authentication_code_layout, 8);
    }

}
