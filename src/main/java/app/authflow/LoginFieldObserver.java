/*
 * One Observer class serving two LiveData sources of LoginView, picked by kind. Kind 0 receives
 * events wrapping an authentication Result and hands each consumed Result to the login view
 * model's onAuthenticationResult. Any other kind ignores the value it gets and asks for focus on
 * the username field. An instance reads its kind from the constructor, so the caller must pair
 * each kind with the source whose value type that branch casts to.
 */
package app.authflow;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.calrizo.authentication.ui.screens.LoginView;

import app.files.EditTextUtilsKt;
import app.files.SingleUseEvent;
import app.result.Result;
import app.ui.binding.LoginFormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LoginFieldObserver implements Observer {
    public final LoginView view;
    public final int kind;

    public LoginFieldObserver(LoginView loginView, int kind) {
        this.kind = kind;
        this.view = loginView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                LoginView loginView = this.view;
                SingleUseEvent singleUseEvent = (SingleUseEvent) obj;
                int i = LoginView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(loginView, "this$0");
                // A null event, or a null from consume, is dropped without calling the view model.
                if (singleUseEvent == null) {
                    return;
                }
                Result iAuthenticationConfigResult = (Result) singleUseEvent.consume();
                if (iAuthenticationConfigResult != null) {
                    loginView.getLoginViewModel().onAuthenticationResult(iAuthenticationConfigResult);
                    return;
                }
                return;

            default:
                LoginView loginView2 = this.view;
                Boolean bool = (Boolean) obj;
                int i2 = LoginView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(loginView2, "this$0");
                // The lateinit binding must be set before this fires, otherwise
                // UninitializedPropertyAccessException is thrown.
                LoginFormBinding binding = loginView2.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText textInputEditText = binding.usernameInput;
                Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.usernameEdittext");
                EditTextUtilsKt.requestFocusWhenReady(textInputEditText);
                return;
        }
    }
}
