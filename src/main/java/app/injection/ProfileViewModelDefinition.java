/*
 * Creates a new AppLogoutViewModel for each request from an AuthenticationRepository, the shared
 * BrandedResourceProvider and the Android Application, all pulled from the Koin scope.
 */
package app.injection;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import resources.BrandedResourceProvider;

import app.auth.usecase.AuthenticationRepository;

import org.koin.core.scope.Scope;

import app.dashboard2.AppLogoutViewModel;

import org.koin.android.ext.koin.ModuleExtKt;

public final class ProfileViewModelDefinition extends Lambda implements Function2 {
    public static final ProfileViewModelDefinition INSTANCE = new ProfileViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // AuthenticationRepository has no binding in AppModuleDefinition, so it must be resolvable
        // from another loaded module, or this lookup fails when the view model is requested.
        return new AppLogoutViewModel(
                (AuthenticationRepository) scope.get(Reflection.getOrCreateKotlinClass(AuthenticationRepository.class),
                        null, null),
                (BrandedResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(BrandedResourceProvider.class), null, null),
                ModuleExtKt.androidApplication(scope));
    }

    public ProfileViewModelDefinition() {
        super(2);
    }
}
