/*
 * Koin definition that builds a DevicesViewModel from the calling scope. Each call resolves an
 * unqualified RemoteFileSource, ResourceProvider and SavedStateHandle, plus the Android
 * application, so all four must be resolvable there. AppModules registers it as a factory, so
 * every request gets a new view model. The ParametersHolder is null-checked but otherwise unused.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import app.brand.ResourceProvider;
import app.functional.Function2;

import briefcase.remote.RemoteFileSource;

import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import devices.viewmodel.DevicesViewModel;

public final class AlertsViewModelDefinition extends Lambda implements Function2 {
    public static final AlertsViewModelDefinition INSTANCE = new AlertsViewModelDefinition();

    public AlertsViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope) o;
        ParametersHolder it = (ParametersHolder) o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new DevicesViewModel((RemoteFileSource) viewModel.get(Reflection.getOrCreateKotlinClass(RemoteFileSource.class), null, null), (ResourceProvider) viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), (SavedStateHandle) viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), ModuleExtKt.androidApplication(viewModel));
    }
}
