/*
 * Declares the login form's buttons and input fields and a LoginViewModel2 variable.
 * LoginFragmentBinding implements setViewModel and wires clicks, keyboard actions and two-way text
 * to the view model. The base constructor gets 4, the number of LiveData fields that subclass
 * observes.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.authentication.viewmodel.LoginViewModel2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * setViewModel keeps the view model here, and the click, editor and text listeners read it
     * each time they fire. While it is null, those listeners skip every view model call.
     */
    public LoginViewModel2 viewModel;
    // signInButton starts in-app activation ("Sign up"), signUpButton opens the password reset
    // ("Forgot password") and loginButton logs in ("Sign in").
    public final MaterialButton signInButton;
    public final MaterialButton signUpButton;
    public final MaterialButton loginButton;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final TextInputEditText usernameInput;
    public final TextInputLayout usernameLayout;

    static {
        NONE = 0;
    }

    public LoginFormBinding(Object _bindingComponent, View _root, MaterialButton signInButton, MaterialButton signUpButton, MaterialButton loginButton, TextInputEditText passwordInput, TextInputLayout passwordLayout, TextInputEditText usernameInput, TextInputLayout usernameLayout) {
        super(_bindingComponent, _root, 4);
        this.signInButton = signInButton;
        this.signUpButton = signUpButton;
        this.loginButton = loginButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.usernameInput = usernameInput;
        this.usernameLayout = usernameLayout;
    }

    public abstract void setViewModel(LoginViewModel2 viewModel);
}
