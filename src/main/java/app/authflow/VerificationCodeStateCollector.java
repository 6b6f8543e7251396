/*
 * Applies each input box state of FChallengeScreen to its verification code field. Unlike the
 * branding collectors, the emitted value is the HintState itself, not a single-use event, so every
 * emission is acted on. ClearHint asks the field for focus; SetHint shows the legend label at once
 * and installs a HintFocusListener that switches between the two hints on focus changes. invoke
 * creates a fresh instance through create and runs invokeSuspend at once with Unit.
 */
package app.authflow;

import com.google.android.material.textfield.TextInputEditText;
import com.calrizo.authentication.ui.screens.FChallengeScreen;

import auth.state.HintState;
import app.files.EditTextUtilsKt;
import app.ui.binding.FormBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

@DebugMetadata(c = "com.calrizo.authentication.ui.screens.FChallengeScreen$observeVerificationCodeInputBoxStateChange$1", f = "ChallengeScreen.kt", l = {}, m = "invokeSuspend")
public final class VerificationCodeStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The emitted HintState, stored by create; any state other than ClearHint or a SetHint is
    // ignored.
    public Object result;
    public final FChallengeScreen screen;

    public VerificationCodeStateCollector(FChallengeScreen fChallengeScreen, Continuation<? super VerificationCodeStateCollector> continuation) {
        super(2, (Continuation) continuation);
        this.screen = fChallengeScreen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VerificationCodeStateCollector collector = (VerificationCodeStateCollector) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        VerificationCodeStateCollector collector = new VerificationCodeStateCollector(this.screen, (Continuation) continuation);
        collector.result = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        HintState state = (HintState) this.result;
        // ClearHint is a singleton, so it is compared by equality: it comes once the layout is
        // bound and asks for the focus. SetHint is a family of values, so it is checked by type.
        if (Intrinsics.areEqual(state, HintState.ClearHint.INSTANCE)) {
            FormBinding binding = this.screen.binding;
            if (binding != null) {
                TextInputEditText textInputEditText = binding.inputField;
                Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.inputAuthenticationCode");
                EditTextUtilsKt.requestFocusWhenReady(textInputEditText);
            } else {
                // Both branches read the lateinit binding, which throws when it has not been set
                // yet.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (state instanceof HintState.SetHint) {
            FormBinding binding2 = this.screen.binding;
            if (binding2 != null) {
                // The legend label is set first so the field shows the unfocused hint before any
                // focus change reaches the listener.
                binding2.inputLayout.setHint(((HintState.SetHint) state).legendLabel);
                FormBinding binding3 = this.screen.binding;
                if (binding3 != null) {
                    // A view keeps a single focus change listener, so each later SetHint replaces
                    // the listener and its hints with the new ones.
                    binding3.inputField.setOnFocusChangeListener(new HintFocusListener(this.screen, state));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
