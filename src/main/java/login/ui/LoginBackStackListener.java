/*
 * Back stack listener that has the login activity refresh its back button each time the fragment
 * back stack changes, whether by push or pop.
 */
package login.ui;

import androidx.fragment.app.FragmentManager;

import com.calrizo.authentication.ui.activity.LoginAuthenticatorActivity;

public final class LoginBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final LoginAuthenticatorActivity activity;

    @Override
    public final void onBackStackChanged() {
        LoginAuthenticatorActivity this$0 = activity;
        this$0.updateBackButton();
    }

    public LoginBackStackListener(LoginAuthenticatorActivity this_apply) {
        this.activity = this_apply;
    }
}
