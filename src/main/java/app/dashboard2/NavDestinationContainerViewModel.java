package app.dashboard2;

import android.app.Application;
import android.os.Bundle;

import app.data.DataRepository;
import app.explorer.NavContainerViewModel;
import app.files.SingleUseEvent;

import di.j_2;

import fileexplorer.ViewActions;

import resources.BrandedResourceProvider;

import xi.e0_2;

import java.util.Objects;

/**
 * Container screen that sets its own layout and, after state restore, goes to a destination passed
 * in by a deep link.
 */
public final class NavDestinationContainerViewModel extends NavContainerViewModel {

    public final DataRepository resourceProvider;

    public NavDestinationContainerViewModel(DataRepository resourceProvider, Application appContext) {
        super(appContext, resourceProvider);
        e0_2.j(resourceProvider, "resourceProvider");
        e0_2.j(appContext, "appContext");
        this.resourceProvider = resourceProvider;
    }

    @Override
    public final Object initializeNav(gi.d_2<? super j_2> continuation) {
        // Emits a one-shot event so the layout is applied once, not again when a collector
        // resubscribes.
        zi.c_2 navEffects = this.navEffects;
        Objects.requireNonNull(this.resourceProvider);
        Object result = navEffects.i(new SingleUseEvent<>(new ViewActions.Action.SetContentView(com.openaccess.R.layout.activity_nav_destination_container)), continuation);
        // Returns the suspension marker unchanged so the caller suspends. Otherwise it reports
        // Unit.
        return result == hi.a_2.COROUTINE_SUSPENDED ? result : j_2.a;
    }

    @Override
    public final void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // Launches the deep-link navigation in the view model's scope. It runs after the
        // superclass has restored its state.
        aa.b_2.j0(aa.b_2.Z(this), null, 0, new NavDestinationInitializeAction(bundle, this, null), 3);
    }

    @Override
    public final BrandedResourceProvider getResourceProvider() {
        return this.resourceProvider;
    }
}
