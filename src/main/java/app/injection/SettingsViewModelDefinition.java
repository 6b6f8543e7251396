package app.injection;

import app.functional.Function2;

import oi.Lambda;
import oi.Reflection;

import qe.DataRepository;

import sk.Scope;

import app.dashboard2.NavDestinationContainerViewModel;

import xi.ChannelKt;

/**
 * Builds a NavDestinationContainerViewModel from the scope; the parameters argument is ignored.
 */
public final class SettingsViewModelDefinition extends Lambda implements Function2 {
    public static final SettingsViewModelDefinition INSTANCE = new SettingsViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The DataRepository lookup is unqualified and gets the shared singleton.
        return new NavDestinationContainerViewModel(
                (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null),
                ChannelKt.resolveScopeArg(scope));
    }

    public SettingsViewModelDefinition() {
        super(2);
    }
}
