/*
 * Reacts to one emission of the branding state for FChallengeScreen: when the consumed event holds
 * a Ready brand, the screen's verify button gets the brand's background tint. create copies the
 * captured screen into a fresh instance and stores the emitted event in result. invoke calls
 * create and then runs invokeSuspend at once with Unit, so each emission is handled synchronously
 * by its own instance. Any other brand state, or a null from consume, leaves the view unchanged.
 */
package app.authflow;

import com.google.android.material.button.MaterialButton;
import com.calrizo.authentication.ui.screens.FChallengeScreen;

import app.branding.BrandStateProvider;
import app.branding.BrandThemer;
import app.files.SingleUseEvent;
import app.ui.binding.FormBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

@DebugMetadata(c = "com.calrizo.authentication.ui.screens.FChallengeScreen$observeBrandingStateChange$1", f = "ChallengeScreen.kt", l = {}, m = "invokeSuspend")
public final class BrandingStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The value emitted to this lambda, set by create; invokeSuspend reads it as a SingleUseEvent.
    public Object result;
    public final FChallengeScreen screen;

    public BrandingStateCollector(FChallengeScreen fChallengeScreen, Continuation<? super BrandingStateCollector> continuation) {
        super(2, (Continuation) continuation);
        this.screen = fChallengeScreen;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BrandingStateCollector collector = new BrandingStateCollector(this.screen, (Continuation) continuation);
        collector.result = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BrandingStateCollector collector = (BrandingStateCollector) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failed Result; invoke passes Unit, which goes straight
        // through.
        ResultKt.throwOnFailure(obj);
        BrandStateProvider.BrandState brandState = (BrandStateProvider.BrandState) ((SingleUseEvent) this.result).consume();
        if (brandState != null) {
            FChallengeScreen fChallengeScreen = this.screen;
            if (brandState instanceof BrandStateProvider.BrandState.Ready) {
                BrandThemer brandThemer = (BrandThemer) fChallengeScreen.brandThemer.getValue();
                FormBinding binding = fChallengeScreen.binding;
                // binding is a lateinit property, so reading it before the screen has set it
                // throws UninitializedPropertyAccessException instead of tinting.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MaterialButton btnVerify = binding.positiveButton;
                Intrinsics.checkNotNullExpressionValue(btnVerify, "binding.btnVerify");
                brandThemer.tintButtonBackground(btnVerify);
            }
        }
        return Unit.INSTANCE;
    }
}
