/*
 * Applies branding to the reset-success screen as a coroutine lambda that receives events wrapped
 * in SingleUseEvent. invoke calls create to make a fresh copy bound to the same view, with the
 * event stored in stateHolder, and then runs invokeSuspend on that copy. invokeSuspend consumes
 * the event once; only the Ready brand state makes the screen's BrandThemer tint the background of
 * the action button. A null value or any other state leaves the screen as it was, and the body
 * returns Unit without suspending.
 */
package app.authflow;

import app.branding.BrandStateProvider;
import app.branding.BrandThemer;
import app.files.SingleUseEvent;
import app.ui.binding.HeaderButtonBinding;

import com.google.android.material.button.MaterialButton;
import com.calrizo.authentication.ui.screens.ResetSuccessView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.calrizo.authentication.ui.screens.ResetSuccessView$observeBrandingStateChange$1", f = "ResetSuccessView.kt", l = {}, m = "invokeSuspend")
public final class ResetSuccessBrandingCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Assigned only in create; a collector made with the constructor alone would fail at the
    // consume call.
    public Object stateHolder;
    public final ResetSuccessView view;

    public ResetSuccessBrandingCollector(ResetSuccessView resetSuccessView, Continuation<? super ResetSuccessBrandingCollector> continuation) {
        super(2, (Continuation) continuation);
        this.view = resetSuccessView;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ResetSuccessBrandingCollector resetSuccessBrandingCollector = new ResetSuccessBrandingCollector(this.view, (Continuation) continuation);
        resetSuccessBrandingCollector.stateHolder = obj;
        return (Continuation<Unit>) (Continuation) resetSuccessBrandingCollector;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        ResetSuccessBrandingCollector resetSuccessBrandingCollector = (ResetSuccessBrandingCollector) (Object) create((SingleUseEvent) event, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resetSuccessBrandingCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure result; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        BrandStateProvider.BrandState brandState = (BrandStateProvider.BrandState) ((SingleUseEvent) stateHolder).consume();
        if (brandState != null) {
            ResetSuccessView resetSuccessView = this.view;
            if (brandState instanceof BrandStateProvider.BrandState.Ready) {
                BrandThemer brandThemer = resetSuccessView.getBrandThemer();
                HeaderButtonBinding headerButtonBinding = resetSuccessView.binding;
                // When the view's binding has not been set, the else branch throws
                // UninitializedPropertyAccessException naming binding, and the throw null after it
                // is never reached.
                if (headerButtonBinding != null) {
                    MaterialButton materialButton = headerButtonBinding.actionButton;
                    // Throws with this text in its message if actionButton is null, before any
                    // tinting happens.
                    Intrinsics.checkNotNullExpressionValue(materialButton, "binding.loginNowButton");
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
