package app.injection;

import androidx.lifecycle.o0_2;

import app.analytics2.ViewAnalytics;

import app.functional.Function2;

import oi.Lambda;
import oi.Reflection;

import qe.DataRepository;

import sk.Scope;

import app.dashboard2.HomeDashboardViewModel;

import xi.ChannelKt;

/**
 * Builds a new HomeDashboardViewModel from the scope on each call; the parameters argument is
 * ignored.
 */
public final class DashboardViewModelDefinition extends Lambda implements Function2 {
    public static final DashboardViewModelDefinition INSTANCE = new DashboardViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Each lookup passes no qualifier, so these types must be registered without one.
        return new HomeDashboardViewModel(
                (ViewAnalytics) scope.get(Reflection.getOrCreateKotlinClass(ViewAnalytics.class), null, null),
                (o0_2) scope.get(Reflection.getOrCreateKotlinClass(o0_2.class), null, null),
                (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null),
                ChannelKt.resolveScopeArg(scope));
    }

    public DashboardViewModelDefinition() {
        // Arity 2 matches invoke's receiver and parameters.
        super(2);
    }
}
