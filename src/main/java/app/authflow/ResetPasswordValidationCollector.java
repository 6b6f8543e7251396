/*
 * Shows validation results on the reset-password screen as a coroutine lambda that receives
 * SingleUseEvent values. invoke makes a fresh copy through create, which stores the event in
 * stateHolder, and then runs invokeSuspend. invokeSuspend consumes the event and branches on the
 * UiState it holds. A failed username check puts its message on the email field, an on-screen
 * error opens a MessageBox dialog, and NoError clears the email error. A null from consume, or any
 * other state, changes nothing, and the body never suspends.
 */
package app.authflow;

import app.files.SingleUseEvent;
import auth.state.UiState;

import com.calrizo.authentication.ui.screens.ResetPasswordView;
import com.calrizo.core.ui.custom.MessageBox;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.calrizo.authentication.ui.screens.ResetPasswordView$observeLoginValidationResult$1", f = "ResetPasswordView.kt", l = {}, m = "invokeSuspend")
public final class ResetPasswordValidationCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; invokeSuspend casts it to SingleUseEvent, so it must be assigned before
    // the body runs.
    public Object stateHolder;
    public final ResetPasswordView view;

    public ResetPasswordValidationCollector(ResetPasswordView resetPasswordView, Continuation<? super ResetPasswordValidationCollector> continuation) {
        super(2, (Continuation) continuation);
        this.view = resetPasswordView;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ResetPasswordValidationCollector resetPasswordValidationCollector = new ResetPasswordValidationCollector(this.view, (Continuation) continuation);
        resetPasswordValidationCollector.stateHolder = obj;
        return (Continuation<Unit>) (Continuation) resetPasswordValidationCollector;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        ResetPasswordValidationCollector resetPasswordValidationCollector = (ResetPasswordValidationCollector) (Object) create((SingleUseEvent) event, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resetPasswordValidationCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        UiState uiState = (UiState) ((SingleUseEvent) stateHolder).consume();
        if (uiState != null) {
            ResetPasswordView resetPasswordView = this.view;
            if (uiState instanceof UiState.UsernameValidationFailed) {
                ResetPasswordView.setEmailError(resetPasswordView, ((UiState.UsernameValidationFailed) uiState).errorMessage);
            } else if (uiState instanceof UiState.OnScreenErrorMessage) {
                UiState.OnScreenErrorMessage showMessageBox = (UiState.OnScreenErrorMessage) uiState;
                // The dialog is shown through the screen's child fragment manager under the tag
                // Message Box, so it belongs to this fragment rather than to the activity.
                MessageBox.Companion.newInstance(showMessageBox.errorTitle, showMessageBox.errorMessage).show(resetPasswordView.getChildFragmentManager(), "Message Box");
            } else if (Intrinsics.areEqual(uiState, UiState.NoError.INSTANCE)) {
                // Passing null removes any error that the first branch set earlier.
                ResetPasswordView.setEmailError(resetPasswordView, null);
            }
        }
        return Unit.INSTANCE;
    }
}
