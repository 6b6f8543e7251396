/*
 * Coroutine body launched from restoreState. It reads a destination id stored in the bundle under
 * the deep-link key and, if one is present, navigates to it with default arguments. The body has
 * no suspension points, so invoke runs it to completion in one call.
 */
package app.dashboard2;

import android.os.Bundle;

import fileexplorer.NavigationViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.calrizo.dashboard.ui.viewmodel.NavDestinationContainerViewModel$initialize$1", f = "NavDestinationContainerViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavDestinationInitializeAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // This is null when no saved state was supplied, and then the body does nothing.
    public final Bundle bundle;
    public final NavDestinationContainerViewModel viewModel;

    public NavDestinationInitializeAction(Bundle bundle, NavDestinationContainerViewModel navDestinationContainerViewModel, Continuation<? super NavDestinationInitializeAction> continuation) {
        super(2, (Continuation) continuation);
        this.bundle = bundle;
        this.viewModel = navDestinationContainerViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a fresh instance that shares the same bundle and view model. The scope value is
        // not used.
        return (Continuation<Unit>) (Continuation) new NavDestinationInitializeAction(this.bundle, this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // A new instance is created for each invocation, so runs never share any state.
        NavDestinationInitializeAction action = (NavDestinationInitializeAction) (Object) create(scope, continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value can be ignored and Unit returned directly.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the incoming result carries a failure, it is rethrown here.
        ResultKt.throwOnFailure(result);
        Bundle bundle = this.bundle;
        if (bundle != null) {
            NavDestinationContainerViewModel navDestinationContainerViewModel = this.viewModel;
            // When the key is missing, getInt falls back to -1. A bundle without the key gives -1
            // and becomes null, so nothing happens; a stored 42 navigates to 42. A stored value of
            // -1 is treated the same as no value.
            Integer destination = Integer.valueOf(bundle.getInt("key_destination_while_navigating_from_deep_link", -1));
            if (destination.intValue() == -1) {
                destination = null;
            }
            if (destination != null) {
                // The mask 6 (binary 110) marks the two trailing null arguments to take their
                // default values, so only the destination id is supplied.
                NavigationViewModel.DefaultImpls.navigateWithArgs$default(navDestinationContainerViewModel, destination.intValue(), null, null, 6, null);
            }
        }
        return Unit.INSTANCE;
    }
}
