/*
 * Registered by SharingModuleInitializer as the BrandedResourceProvider singleton, which
 * SharingViewModelDefinition resolves for each new view model.
 */
package app.sharing.di;

import android.content.Context;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.branding.BrandManager;

import resources.BrandedResourceProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton definition building a BrandedResourceProvider from the scope's Context and the injected
 * BrandManager.
 */
public final class BrandManagerDefinition extends Lambda implements Function2 {
    public static final BrandManagerDefinition INSTANCE = new BrandManagerDefinition();

    public BrandManagerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        // The Context comes from a helper given the scope and the parameter labels, while
        // BrandManager is an unqualified get.
        Context context = android.support.v4.media.a_2.h(scope, "$this$single", (org.koin.core.parameter.ParametersHolder) parameters, "it", scope);
        BrandManager brandManager = (BrandManager) scope.get(Reflection.getOrCreateKotlinClass(BrandManager.class), null, null);
        org.koin.core.module.Module module = SharingModule.sharingModule;
        // Both dependencies are null-checked before construction, so a missing value fails here
        // rather than inside the provider.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(brandManager, "brandManager");
        return new BrandedResourceProvider(context, brandManager);
    }
}
