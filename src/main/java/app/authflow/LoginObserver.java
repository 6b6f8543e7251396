/*
 * One Observer class for two LoginView event streams, selected by kind. Kind 0 consumes an
 * authentication Result and leaves the screen through navigateBack when it is a Success or an
 * ErrorInfo. Any other kind consumes a deep link string and passes it, with the hosting activity,
 * to IntentRouting.routeIntentAction.
 */
package app.authflow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.calrizo.authentication.ui.screens.LoginView;

import app.authflow.BaseFragment;
import app.files.SingleUseEvent;
import app.result.Result;

import auth2.IntentRouting;

import kotlin.jvm.internal.Intrinsics;

public final class LoginObserver implements Observer {
    public final LoginView view;
    public final int kind;

    public LoginObserver(LoginView loginView, int kind) {
        this.kind = kind;
        this.view = loginView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BaseFragment fragment = this.view;
                SingleUseEvent singleUseEvent = (SingleUseEvent) obj;
                int i = LoginView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Null events end here without navigating.
                if (singleUseEvent == null) {
                    return;
                }
                Result result = (Result) singleUseEvent.consume();
                // Success and ErrorInfo both close the screen; a null or any other Result subtype
                // is ignored here.
                if ((result != null) && (result instanceof Result.Success || result instanceof Result.ErrorInfo)) {
                        fragment.navigateBack();
                }
                return;

            default:
                Fragment fragment2 = this.view;
                SingleUseEvent singleUseEvent2 = (SingleUseEvent) obj;
                int i2 = LoginView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                if (singleUseEvent2 != null) {
                    String deepLink = (String) singleUseEvent2.consume();
                    if (deepLink != null) {
                        // requireActivity throws IllegalStateException when the fragment has no
                        // activity, so routing only happens while it is attached.
                        FragmentActivity requireActivity = fragment2.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        IntentRouting.routeIntentAction(requireActivity, deepLink);
                        return;
                    }
                    return;
                }
        }
    }
}
