package app.dashboard2;

import android.os.Bundle;

import di.j_2;

import fileexplorer.NavigationViewModel;

import ii.e;
import ii.h_2;

import app.functional.p;

import xi.c0_2;

/**
 * Coroutine body that reads the deep-link destination from the restored bundle and navigates to
 * it.
 */
@e(c = "com.calrizo.dashboard.ui.viewmodel.NavDestinationContainerViewModel$initialize$1", f = "NavDestinationContainerViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavDestinationInitializeAction extends h_2 implements p {
    public final Bundle bundle;
    public final NavDestinationContainerViewModel viewModel;

    public NavDestinationInitializeAction(Bundle bundle, NavDestinationContainerViewModel navDestinationContainerViewModel, gi.d_2<? super NavDestinationInitializeAction> continuation) {
        super(2, (gi.d_2) continuation);
        this.bundle = bundle;
        this.viewModel = navDestinationContainerViewModel;
    }

    @Override
    public final gi.d_2<j_2> create(Object value, gi.d_2<?> continuation) {
        return (gi.d_2<j_2>) (gi.d_2) new NavDestinationInitializeAction(this.bundle, this.viewModel, (gi.d_2) continuation);
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        // Builds a fresh instance for each launch, so the captured bundle and view model are not
        // shared between runs.
        NavDestinationInitializeAction action = (NavDestinationInitializeAction) (Object) create((c0_2) scope, (gi.d_2) continuation);
        j_2 unit = j_2.a;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        aa.b_2.E0(result);
        Bundle bundle = this.bundle;
        // A null bundle means there is no saved state, so no navigation happens.
        if (bundle != null) {
            NavDestinationContainerViewModel navDestinationContainerViewModel = this.viewModel;
            // The default -1 means the key is missing. It is mapped to null so that a missing key
            // never triggers navigation.
            Integer destination = Integer.valueOf(bundle.getInt("key_destination_while_navigating_from_deep_link", -1));
            if (destination.intValue() == -1) {
                destination = null;
            }
            if (destination != null) {
                // Only the destination id is passed. The value 6 marks the two null arguments as
                // defaults.
                NavigationViewModel.DefaultImpls.navigateWithArgs(navDestinationContainerViewModel, destination.intValue(), null, null, 6, null);
            }
        }
        return j_2.a;
    }
}
