/*
 * Binds the login screen to a LoginViewModel2 in both directions. executeBindings reads four
 * LiveData values (buttons enabled, username, sign-in visibility, password), registers them so
 * their changes reach onFieldChange, and writes them to the views. The inverse text listeners
 * write typed text back into username and password. Clicks and keyboard actions return through
 * PositionClickListener and PositionEditorActionListener with a small integer id, which
 * onItemClick and handleEditorAction route to login, activation or reset-password navigation. In
 * the dirty bits, 1, 2, 4 and 8 are the four LiveData fields, 16 is the view model and 32 is a
 * full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrizo.rootapp.app.ActivateActivity;
import com.openaccess.R;

import java.util.Objects;

import app.authentication.viewmodel.BaseViewModel;
import app.authentication.viewmodel.LoginViewModel2;
import app.files.NavigationEvent;
import app.files.SingleUseEvent;
import app.authflow.LoginNavDirections;
import app.ui.listeners2.PositionClickListener;
import app.ui.listeners2.PositionEditorActionListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.navigation.ActionOnlyNavDirections;
import viewadapters.ImageBindingAdapter;

/**
 * The binding is the handler for its own listeners, so each callback object needs only this
 * binding and an id.
 */
public final class LoginFragmentBinding extends LoginFormBinding implements PositionClickListener.ItemClickHandler, PositionEditorActionListener.EditorActionHandler {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created in the constructor and attached as text watchers on the first bind, these push each
     * edit into the view model's LiveData.
     */
    public androidx.databinding.InverseBindingListener passwordInputandroidTextAttrChanged;
    public androidx.databinding.InverseBindingListener usernameInputandroidTextAttrChanged;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 32 before any
     * bind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each callback carries the id its handler branches on: mCallback2 carries 5 (reset password),
     * mCallback3 carries 4 (activation), mCallback4 carries 3 (login), and mCallback5 and
     * mCallback6 carry 1 and 2 (editor done).
     */
    public final PositionClickListener mCallback2;
    public final PositionClickListener mCallback3;
    public final PositionClickListener mCallback4;
    public final PositionEditorActionListener mCallback5;
    public final PositionEditorActionListener mCallback6;

    @Override // app.ui.listeners2.PositionClickListener.ItemClickHandler
    public final void onItemClick(int id, View view) {
        // Id 3 is bound to loginButton in d() and calls login(), the same as the
        // keyboard done action.
        if (id == 3) {
            LoginViewModel2 viewModel = this.viewModel;
            if (!(viewModel == null)) {
                viewModel.login();
            }
        } else if (id == 4) {
            LoginViewModel2 viewModel2 = this.viewModel;
            // Activation also requires canActivate; otherwise the click has no effect.
            if (!(viewModel2 == null) && viewModel2.canActivate()) {
                // The event is wrapped in a SingleUseEvent and set on mutableState, where
                // observers of that state receive it.
                NavigationEvent.ToActivity activityIntentEvent = new NavigationEvent.ToActivity(ActivateActivity.class, null, android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP, true, 2270, 2, null);
                viewModel2.mutableState.setValue(new SingleUseEvent<>(activityIntentEvent));
            }
        } else if (id == 5) {
            app.explorer.BaseViewModel viewModel3 = this.viewModel;
            if (!(viewModel3 == null)) {
                Objects.requireNonNull(viewModel3);
                Objects.requireNonNull(LoginNavDirections.Companion);
                // Posts an action to the reset-password destination through postEvent. Ids other
                // than 3, 4 and 5 fall through without effect.
                viewModel3.postEvent(new ActionOnlyNavDirections(R.id.action_loginView_to_resetPasswordView));
            }
        }
    }

    @Override // app.ui.listeners2.PositionEditorActionListener.EditorActionHandler
    public final boolean handleEditorAction(int actionId, TextView view, int keyEvent) {
        // Ids 1 and 2 are the username and password editors. Both log in only for
        // EditorInfo.IME_ACTION_DONE; any other action returns false so the system handles it.
        if (actionId != 1) {
            if (actionId != 2) {
                return false;
            }
            // A null view model also returns false, even for the Done action.
            LoginViewModel2 viewModel = this.viewModel;
            if (!(viewModel == null)) {
                Objects.requireNonNull(viewModel);
                if (keyEvent == EditorInfo.IME_ACTION_DONE) {
                    viewModel.login();
                    return true;
                }
            }
            return false;
        }
        LoginViewModel2 viewModel2 = this.viewModel;
        if (!(viewModel2 == null)) {
            Objects.requireNonNull(viewModel2);
            if (keyEvent == EditorInfo.IME_ACTION_DONE) {
                viewModel2.login();
                return true;
            }
        }
        return false;
    }

    static {
        // mapBindings finds slots 6 to 9 by these ids. Slots 8 and 9 become the input layouts
        // passed to the base class, while 6 and 7 are mapped but not kept.
        sViewsWithIds.put(R.id.header_logo, 6);
        sViewsWithIds.put(R.id.login_welcome_text_view, 7);
        sViewsWithIds.put(R.id.username_edittext_layout, 8);
        sViewsWithIds.put(R.id.password_edit_text_layout, 9);
    }

    /**
     * Inflates layout_login_view and binds it; with attachToRoot the view is added to root.
     */
    public static LoginFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false and adding the view afterwards lets root supply layout
        // parameters while the binding is built. With a null root the view is not added anywhere.
        View view = inflater.inflate(R.layout.layout_login_view, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new LoginFragmentBinding(null, view);
    }

    public LoginFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the ScrollView root, 1 to 5 are the tagged inputs and buttons, and 6 to
        // 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private LoginFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows LoginFormBinding's parameters; for example, slot 4 is
        // signInButton, slot 3 is loginButton and slot 9 is passwordLayout.
        super(bindingComponent, root, (MaterialButton) bindings[4], (MaterialButton) bindings[5], (MaterialButton) bindings[3], (TextInputEditText) bindings[2], (TextInputLayout) bindings[9], (TextInputEditText) bindings[1], (TextInputLayout) bindings[8]);
        // Reads the current text and stores it in viewModel.password. If there is no view model or
        // the LiveData is null, the edit is dropped.
        this.passwordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public final void onChange() {
                String textValue = TextViewBindingAdapter.getTextString(LoginFragmentBinding.this.passwordInput);
                LoginViewModel2 viewModel = LoginFragmentBinding.this.viewModel;
                if (!(viewModel == null)) {
                    androidx.lifecycle.MutableLiveData<String> observable = viewModel.password;
                    if (observable != null) {
                        observable.setValue(textValue);
                    }
                }
            }
        };
        // Makes the same round trip for the username field, through the username LiveData reached
        // via the BaseViewModel type.
        this.usernameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public final void onChange() {
                String textValue = TextViewBindingAdapter.getTextString(LoginFragmentBinding.this.usernameInput);
                BaseViewModel viewModel = LoginFragmentBinding.this.viewModel;
                if (!(viewModel == null)) {
                    androidx.lifecycle.MutableLiveData<String> observable = viewModel.username;
                    if (observable != null) {
                        observable.setValue(textValue);
                    }
                }
            }
        };
        // Clears the binding tags that mapBindings used to find these views. root then gets the
        // dataBinding tag, so the binding can be looked up from the view.
        this.signInButton.setTag(null);
        this.signUpButton.setTag(null);
        this.loginButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.passwordInput.setTag(null);
        this.usernameInput.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The ids given here must match the branches in onItemClick and handleEditorAction;
        // mCallback3 carries 4, so signInButton leads to in-app activation.
        this.mCallback3 = new PositionClickListener(this, 4);
        this.mCallback6 = new PositionEditorActionListener(this, 2);
        this.mCallback4 = new PositionClickListener(this, 3);
        this.mCallback5 = new PositionEditorActionListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 5);
        // This comes last, after the callbacks exist, so the first bind sees bit 32 and attaches
        // them.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask in executeBindings, so a full invalidation re-reads all four
            // values and re-attaches all listeners.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Variable id 9 is the view model, the id setViewModel reports as changed.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 9) {
            setViewModel((LoginViewModel2) variable);
            return true;
        }
        return false;
    }

    @Override // app.ui.binding.LoginFormBinding
    public final void setViewModel(LoginViewModel2 Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            // Bit 16 is in masks 0x31, 0x32, 0x34 and 0x38, so a new view model re-reads and
            // re-registers all four LiveData fields. Bit 32 stays clear, so the listeners are not
            // attached again.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // buttonsEnabled, 1 username, 2 signInVisible and 3 password. Each slot maps to one dirty
        // bit (1, 2, 4, 8), and returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData changedData = (androidx.lifecycle.MutableLiveData) object;
                // Only fieldId 0, the whole-value change that a LiveData reports, marks the bit.
                // Any other id returns false and triggers no rebind.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData changedData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData changedData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData changedData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives mid-bind sets
            // a new bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LoginViewModel2 viewModel = this.viewModel;
        boolean enabled;
        String password;
        String username;
        int signInVisibility;
        // 0x3f covers all six bits; if none is set, every value keeps its default and no setter
        // below runs.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x31 is bits 32, 16 and 1: a full invalidation, a new view model or a buttonsEnabled
            // change.
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData buttonsEnabled;
                if (viewModel != null) {
                    buttonsEnabled = viewModel.buttonsEnabled;
                } else {
                    buttonsEnabled = null;
                }
                // Registering the LiveData for local field 0 routes its later changes to
                // onFieldChange case 0. A null value drops the registration, and a new view model
                // replaces the old observation.
                updateLiveDataRegistration(0, buttonsEnabled);
                // safeUnbox turns a null Boolean into false, so a missing view model or value
                // disables the buttons.
                enabled = ViewDataBinding.safeUnbox(buttonsEnabled != null ? (Boolean) buttonsEnabled.getValue() : null);
            } else {
                // Defaults set in else branches never reach the views, because each setter below
                // uses the same mask as the branch that computes its value.
                enabled = false;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData usernameData;
                if (viewModel != null) {
                    usernameData = viewModel.username;
                } else {
                    usernameData = null;
                }
                updateLiveDataRegistration(1, usernameData);
                if (usernameData != null) {
                    username = (String) usernameData.getValue();
                } else {
                    username = null;
                }
            } else {
                username = null;
            }
            // For example, if only signInVisible changed, dirtyFlags is 4, so this is 4: the value
            // is read and only the visibility setter runs.
            long visibilityFlags = dirtyFlags & 0x34L;
            if (visibilityFlags != 0L) {
                LiveData signInVisibleData;
                if (viewModel != null) {
                    signInVisibleData = viewModel.signInVisible;
                } else {
                    signInVisibleData = null;
                }
                updateLiveDataRegistration(2, signInVisibleData);
                boolean signInVisible = ViewDataBinding.safeUnbox(signInVisibleData != null ? (Boolean) signInVisibleData.getValue() : null);
                if (visibilityFlags != 0L) {
                    dirtyFlags |= signInVisible ? 128L : 64L;
                }
                if (!signInVisible) {
                    // A null or false value ends here, hiding signInButton.
                    signInVisibility = View.GONE;
                } else {
                    signInVisibility = View.VISIBLE;
                }
            } else {
                signInVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData passwordData;
                if (viewModel != null) {
                    passwordData = viewModel.password;
                } else {
                    passwordData = null;
                }
                updateLiveDataRegistration(3, passwordData);
                if (passwordData != null) {
                    password = (String) passwordData.getValue();
                } else {
                    password = null;
                }
            } else {
                password = null;
            }
        } else {
            password = null;
            enabled = false;
            username = null;
            signInVisibility = View.VISIBLE;
        }
        // Only invalidateAll sets bit 32, so listeners and text watchers are attached on the first
        // bind and after each invalidateAll, not on every view model change.
        if ((dirtyFlags & 32L) != 0L) {
            this.signInButton.setOnClickListener(this.mCallback3);
            this.signUpButton.setOnClickListener(this.mCallback2);
            this.loginButton.setOnClickListener(this.mCallback4);
            this.passwordInput.setOnEditorActionListener(this.mCallback6);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordInputandroidTextAttrChanged);
            this.usernameInput.setOnEditorActionListener(this.mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, this.usernameInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.signInButton.setVisibility(signInVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // loginButton shares the sign-in enabled state; signUpButton is never
            // disabled.
            ImageBindingAdapter.setEnabledState(this.signInButton, enabled);
            ImageBindingAdapter.setEnabledState(this.loginButton, enabled);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            // Writing text here does not loop: the watcher pushes the same value back into the
            // LiveData, and TextViewBindingAdapter.setText leaves the view untouched when the text
            // is unchanged.
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.usernameInput, username);
        }
    }
}
