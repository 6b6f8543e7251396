/*
 * Builds a new HomeDashboardViewModel for each request from analytics, saved state, the shared
 * BrandedResourceProvider and the Android Application, all resolved from the scope.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;

import app.analytics2.ViewAnalytics;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import resources.BrandedResourceProvider;

import org.koin.core.scope.Scope;

import app.dashboard2.HomeDashboardViewModel;

import org.koin.android.ext.koin.ModuleExtKt;

public final class DashboardViewModelDefinition extends Lambda implements Function2 {
    public static final DashboardViewModelDefinition INSTANCE = new DashboardViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // ViewAnalytics and SavedStateHandle are not declared in AppModuleDefinition, so they must
        // be resolvable elsewhere in the same Koin container. The androidApplication call needs
        // Koin to have been started with an Android context.
        return new HomeDashboardViewModel(
                (ViewAnalytics) scope.get(Reflection.getOrCreateKotlinClass(ViewAnalytics.class), null, null),
                (SavedStateHandle) scope.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null),
                (BrandedResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(BrandedResourceProvider.class), null, null),
                ModuleExtKt.androidApplication(scope));
    }

    public DashboardViewModelDefinition() {
        super(2);
    }
}
