/*
 * Declares the views of the reset-password layout, a confirm button, a password field and its
 * TextInputLayout, together with the ResetPasswordViewModel variable that a generated subclass
 * sets. inflate builds this binding from layout_reset_password through the default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.openaccess.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.authentication.viewmodel.ResetPasswordViewModel;

public abstract class PasswordBinding extends ViewDataBinding {

    public static final int NONE;

    /**
     * Set through setViewModel; it is the variable the layout's expressions bind against.
     */
    public ResetPasswordViewModel viewModel;

    public final MaterialButton confirmButton;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordLayout;

    static {
        NONE = 0;
    }

    public PasswordBinding(Object obj, View view, MaterialButton materialButton, TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        // The 2 is the number of observable fields this binding tracks, which lets the subclass
        // watch two observable values for changes.
        super(obj, view, 2);
        this.confirmButton = materialButton;
        this.passwordInput = textInputEditText;
        this.passwordLayout = textInputLayout;
    }

    public abstract void setViewModel(ResetPasswordViewModel resetPasswordViewModel);

    /**
     * Inflates layout_reset_password and binds it through the app's data-binding mapper.
     */
    public static PasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing the default component means no custom DataBindingComponent is used, and
        // attachToRoot decides whether the result is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_reset_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
