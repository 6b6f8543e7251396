package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.authentication.viewmodel.ResetPasswordViewModel;

/**
 * Base binding for the reset password form.
 */
public abstract class PasswordBinding extends ViewDataBinding {

    public static final int NONE;

    public ResetPasswordViewModel viewModel;

    public final MaterialButton confirmButton;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordLayout;

    static {
        NONE = 0;
    }

    public PasswordBinding(Object obj, View view, MaterialButton materialButton, TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        // The 2 means two observable fields are tracked. This differs from the other bindings
        // here, which track none.
        super(obj, view, 2);
        this.confirmButton = materialButton;
        this.passwordInput = textInputEditText;
        this.passwordLayout = textInputLayout;
    }

    /**
     * Implementations must flag a rebind so the form reflects the new view model.
     */
    public abstract void setViewModel(ResetPasswordViewModel resetPasswordViewModel);
}
