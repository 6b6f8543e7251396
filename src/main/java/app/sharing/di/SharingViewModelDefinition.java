/*
 * Builds a SharingViewModel from the scope each time the factory definition is resolved, so each
 * resolve gives a new view model. The use case and provider it receives are singletons.
 */
package app.sharing.di;

import androidx.lifecycle.SavedStateHandle;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import sharing.usecase.SharingUseCaseContract;

import resources.BrandedResourceProvider;

import sharing.SharingViewModel;

import kotlin.jvm.internal.Intrinsics;
import xi.y0_2;

/**
 * View-model definition; each resolve creates a new SharingViewModel with the use case, helper, an
 * SavedStateHandle from the scope and the scope's Context.
 */
public final class SharingViewModelDefinition extends Lambda implements Function2 {
    public static final SharingViewModelDefinition INSTANCE = new SharingViewModelDefinition();

    public SharingViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder holder = (org.koin.core.parameter.ParametersHolder) parameters;
        // Only the receiver label differs from the single definitions; the null checks are the
        // same.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(holder, "it");
        // SavedStateHandle is a plain get, so the resolve fails unless the scope can supply one.
        // The Context argument comes from the same y0_2.c call as ContextDefinition rather than
        // from a get.
        return new SharingViewModel((SharingUseCaseContract) scope.get(Reflection.getOrCreateKotlinClass(SharingUseCaseContract.class), null, null), (BrandedResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(BrandedResourceProvider.class), null, null), (SavedStateHandle) scope.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), y0_2.c(scope));
    }
}
