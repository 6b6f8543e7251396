/*
 * Koin factory body for UploadManagerViewModel. On each request it builds a new instance from four
 * arguments: a value derived from the scope by a helper, the SavedStateHandle, the BrandManager
 * and a BrandedResourceProvider. That provider type is not the ResourceProvider that
 * AppModuleDefinition registers. The parameters holder is checked but unused.
 */
package app.di4;

import androidx.lifecycle.SavedStateHandle;

import app.branding.BrandManager;
import app.filetransfer.viewmodel.UploadManagerViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import resources.BrandedResourceProvider;

import xi.e0_2;
import xi.y0_2;

public final class HomeViewModelFactory extends Lambda implements Function2 {
    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

    public HomeViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder definitionParameters = (org.koin.core.parameter.ParametersHolder) parameters;
        e0_2.j(scope, "$this$viewModel");
        e0_2.j(definitionParameters, "it");
        // The last three arguments are resolved by class with no qualifier. Koin throws if
        // SavedStateHandle, BrandManager or BrandedResourceProvider cannot be found in the scope.
        return new UploadManagerViewModel(y0_2.c(scope), (SavedStateHandle) scope.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (BrandManager) scope.get(Reflection.getOrCreateKotlinClass(BrandManager.class), null, null), (BrandedResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(BrandedResourceProvider.class), null, null));
    }
}
