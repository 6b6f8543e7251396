/*
 * Applies branding to LoginView's login button each time the branding flow emits: if the consumed
 * event holds a Ready brand, the view's BrandThemer tints the button background. invoke builds a
 * new instance through create, which stores the emitted event in value, then runs invokeSuspend at
 * once with Unit. Nothing in it suspends, so the whole reaction happens inside invoke. States
 * other than Ready, and a null from consume, do nothing.
 */
package app.authflow;

import com.google.android.material.button.MaterialButton;
import com.calrizo.authentication.ui.screens.LoginView;

import app.branding.BrandStateProvider;
import app.branding.BrandThemer;
import app.files.SingleUseEvent;
import app.ui.binding.LoginFormBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

@DebugMetadata(c = "com.calrizo.authentication.ui.screens.LoginView$observeBrandingStateChange$1", f = "LoginView.kt", l = {}, m = "invokeSuspend")
public final class LoginBrandingStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginView view;
    // The emitted event for this run, placed here by create and cast to SingleUseEvent when read.
    public Object value;

    public LoginBrandingStateCollector(LoginView loginView, Continuation<? super LoginBrandingStateCollector> continuation) {
        super(2, (Continuation) continuation);
        this.view = loginView;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LoginBrandingStateCollector collector = new LoginBrandingStateCollector(this.view, (Continuation) continuation);
        collector.value = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginBrandingStateCollector collector = (LoginBrandingStateCollector) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws the stored exception if resumed with a failed Result; invoke passes Unit, which
        // goes through.
        ResultKt.throwOnFailure(obj);
        BrandStateProvider.BrandState brand = (BrandStateProvider.BrandState) ((SingleUseEvent) this.value).consume();
        if (brand != null) {
            LoginView loginView = this.view;
            if (brand instanceof BrandStateProvider.BrandState.Ready) {
                BrandThemer brandThemer = loginView.getBrandThemer();
                LoginFormBinding binding = loginView.binding;
                // Reading the lateinit binding before LoginView has set it throws
                // UninitializedPropertyAccessException instead of tinting.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MaterialButton loginButton = binding.loginButton;
                Intrinsics.checkNotNullExpressionValue(loginButton, "binding.loginButton");
                brandThemer.tintButtonBackground(loginButton);
            }
        }
        return Unit.INSTANCE;
    }
}
