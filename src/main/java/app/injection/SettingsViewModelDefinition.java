/*
 * Creates a new NavDestinationContainerViewModel for each request from the BrandedResourceProvider
 * singleton and the Android Application.
 */
package app.injection;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import resources.BrandedResourceProvider;

import org.koin.core.scope.Scope;

import app.dashboard2.NavDestinationContainerViewModel;

import org.koin.android.ext.koin.ModuleExtKt;

public final class SettingsViewModelDefinition extends Lambda implements Function2 {
    public static final SettingsViewModelDefinition INSTANCE = new SettingsViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The receiver is the Koin scope doing the resolution and supplies both constructor
        // arguments; androidApplication requires Koin to have been started with an Android
        // context.
        Scope scope = (Scope) receiver;
        // The BrandedResourceProvider lookup is unqualified and gets the shared singleton.
        return new NavDestinationContainerViewModel(
                (BrandedResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(BrandedResourceProvider.class), null, null),
                ModuleExtKt.androidApplication(scope));
    }

    public SettingsViewModelDefinition() {
        super(2);
    }
}
