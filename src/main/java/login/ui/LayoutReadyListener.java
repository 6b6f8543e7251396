package login.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.calrizo.authentication.ui.activity.LoginAuthenticatorActivity;

import app.authentication.viewmodel.LoginViewModel2;

/**
 * Pre-draw gate that keeps the first frame from drawing until the login view model's isDone flag
 * is set.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnPreDrawListener {
    public final LoginAuthenticatorActivity activity;
    public final View view;

    // Holds back drawing until the view model reports that it is ready.
    @Override
    public final boolean onPreDraw() {
        boolean didHide = false;
        // Returning false cancels this frame's draw. The listener stays registered, so the check
        // runs again before the next frame.
        if (((LoginViewModel2) activity.authViewModel.getValue()).isDone()) {
            // Removes itself once ready so later frames are not held back or checked again.
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            didHide = true;
        }
        return didHide;
    }

    public LayoutReadyListener(LoginAuthenticatorActivity this_apply, View view) {
        this.activity = this_apply;
        this.view = view;
    }
}
