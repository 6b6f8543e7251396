/*
 * Applies branding to the reset-password screen as a coroutine lambda that receives events wrapped
 * in SingleUseEvent. invoke calls create to make a fresh copy bound to the same view, with the
 * event stored in stateHolder, and then runs invokeSuspend on that copy. invokeSuspend takes the
 * event's value once with consume; when it is the Ready brand state, the screen's BrandThemer
 * tints the confirm button's background. A null value or any other brand state leaves the screen
 * unchanged, and the body never suspends before it returns Unit.
 */
package app.authflow;

import app.branding.BrandStateProvider;
import app.branding.BrandThemer;
import app.files.SingleUseEvent;
import app.ui.binding.PasswordBinding;

import com.google.android.material.button.MaterialButton;
import com.calrizo.authentication.ui.screens.ResetPasswordView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.calrizo.authentication.ui.screens.ResetPasswordView$observeBrandingStateChange$1", f = "ResetPasswordView.kt", l = {}, m = "invokeSuspend")
public final class ResetPasswordBrandingCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create. An instance made with the constructor alone leaves it null, and
    // invokeSuspend would then fail on the consume call.
    public Object stateHolder;
    public final ResetPasswordView view;

    public ResetPasswordBrandingCollector(ResetPasswordView resetPasswordView, Continuation<? super ResetPasswordBrandingCollector> continuation) {
        super(2, (Continuation) continuation);
        this.view = resetPasswordView;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ResetPasswordBrandingCollector resetPasswordBrandingCollector = new ResetPasswordBrandingCollector(this.view, (Continuation) continuation);
        resetPasswordBrandingCollector.stateHolder = obj;
        return (Continuation<Unit>) (Continuation) resetPasswordBrandingCollector;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        ResetPasswordBrandingCollector resetPasswordBrandingCollector = (ResetPasswordBrandingCollector) (Object) create((SingleUseEvent) event, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resetPasswordBrandingCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure result; invoke always passes Unit, so nothing
        // is thrown on that path.
        ResultKt.throwOnFailure(obj);
        BrandStateProvider.BrandState brandState = (BrandStateProvider.BrandState) ((SingleUseEvent) stateHolder).consume();
        if (brandState != null) {
            ResetPasswordView resetPasswordView = this.view;
            if (brandState instanceof BrandStateProvider.BrandState.Ready) {
                BrandThemer brandThemer = resetPasswordView.getBrandThemer();
                PasswordBinding passwordBinding = resetPasswordView.binding;
                // When the view's binding has not been set, the else branch throws
                // UninitializedPropertyAccessException naming binding, and the throw null after it
                // is never reached.
                if (passwordBinding != null) {
                    MaterialButton materialButton = passwordBinding.confirmButton;
                    Intrinsics.checkNotNullExpressionValue(materialButton, "binding.sendNewPasswordButton");
                    brandThemer.tintButtonBackground(materialButton);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
