/*
 * As soon as it is created, posts an action-only direction through the inherited postEvent that
 * requests navigation from the user-login destination to the login view.
 */
package app.authentication.viewmodel;

import com.openaccess.R;

import java.util.Objects;

import app.authflow.SuccessNavDirections;
import androidx.navigation.ActionOnlyNavDirections;
import app.explorer.BaseViewModel;

public final class NavigateToLoginViewModel extends BaseViewModel {
    public NavigateToLoginViewModel() {
        SuccessNavDirections.Companion actionToLoginView = SuccessNavDirections.Companion;
        Objects.requireNonNull(actionToLoginView);
        postEvent(new ActionOnlyNavDirections(R.id.action_userLogin_to_loginView));
    }
}
