package app.injection;

import app.functional.Function2;

import oi.Lambda;
import oi.Reflection;

import qe.DataRepository;

import app.auth.usecase.AuthenticationRepository;

import sk.Scope;

import app.dashboard2.AppLogoutViewModel;

import xi.ChannelKt;

/**
 * Builds an AppLogoutViewModel from the scope; the parameters argument is ignored.
 */
public final class ProfileViewModelDefinition extends Lambda implements Function2 {
    public static final ProfileViewModelDefinition INSTANCE = new ProfileViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Both repositories are looked up unqualified, so they must be registered without a
        // qualifier.
        return new AppLogoutViewModel(
                (AuthenticationRepository) scope.get(Reflection.getOrCreateKotlinClass(AuthenticationRepository.class),
                        null, null),
                (DataRepository) scope.get(Reflection.getOrCreateKotlinClass(DataRepository.class), null, null),
                ChannelKt.resolveScopeArg(scope));
    }

    public ProfileViewModelDefinition() {
        super(2);
    }
}
