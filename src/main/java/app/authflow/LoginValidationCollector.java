/*
 * Turns each login validation event of LoginView into UI changes. The consumed UiState picks the
 * action: a password or username failure puts its errorMessage on that field, an on-screen error
 * shows a MessageBox with its title and message, and NoError clears both field errors by passing
 * null. invoke makes a fresh instance through create, which stores the event in value, and runs
 * invokeSuspend at once. States not listed, and a null from consume, change nothing.
 */
package app.authflow;

import com.calrizo.authentication.ui.screens.LoginView;
import com.calrizo.core.ui.custom.MessageBox;
import com.openaccess.R;
import androidx.navigation.fragment.NavHostFragment;

import auth.state.UiState;
import app.files.SingleUseEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

@DebugMetadata(c = "com.calrizo.authentication.ui.screens.LoginView$observeLoginValidationResult$1", f = "LoginView.kt", l = {}, m = "invokeSuspend")
public final class LoginValidationCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginView view;
    // The emitted SingleUseEvent for this run, set by create.
    public Object value;

    public LoginValidationCollector(LoginView loginView, Continuation<? super LoginValidationCollector> continuation) {
        super(2, (Continuation) continuation);
        this.view = loginView;

    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LoginValidationCollector collector = new LoginValidationCollector(this.view, (Continuation) continuation);
        collector.value = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginValidationCollector collector = (LoginValidationCollector) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        UiState validation = (UiState) ((SingleUseEvent) this.value).consume();
        if (validation != null) {
            LoginView loginView = this.view;
            // The failure subtypes are matched by instanceof because each carries its own message;
            // NoError is a single instance and is compared by equality last.
            if (validation instanceof UiState.PasswordValidationFailed) {
                LoginView.setPasswordError(loginView, ((UiState.PasswordValidationFailed) validation).errorMessage);
            } else if (validation instanceof UiState.UsernameValidationFailed) {
                LoginView.setUsernameError(loginView, ((UiState.UsernameValidationFailed) validation).errorMessage);
            } else if (validation instanceof UiState.OnScreenErrorMessage) {
                UiState.OnScreenErrorMessage message = (UiState.OnScreenErrorMessage) validation;
                int titleRes = message.errorTitle;
                int messageRes = message.errorMessage;
                // The loading dialog over the form closes before the message shows.
                if (NavHostFragment.findNavController(loginView).getCurrentDestination().getId() == R.id.loadingScreen) loginView.navigateBack();
                // The dialog goes into LoginView's child fragment manager under the tag Message
                // Box, so it is tied to this fragment rather than the activity.
                MessageBox.Companion.newInstance(titleRes, messageRes).show(loginView.getChildFragmentManager(), "Message Box");
            } else if (Intrinsics.areEqual(validation, UiState.NoError.INSTANCE)) {
                // Both fields are cleared together, so a NoError after a username failure also
                // removes any stale password error.
                LoginView.setPasswordError(loginView, null);
                LoginView.setUsernameError(loginView, null);
            }
        }
        return Unit.INSTANCE;
    }
}
