/*
 * Singleton body that builds the ResourceProvider from a Context and the scope's BrandManager.
 * Because AppModuleDefinition registers it as a singleton, every ResourceProvider lookup in the
 * root scope gets the same object.
 */
package app.di4;

import android.content.Context;

import app.branding.BrandManager;
import resources.ResourceProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import xi.e0_2;

public final class BrandThemeFactory extends Lambda implements Function2 {
    public static final BrandThemeFactory INSTANCE = new BrandThemeFactory();

    public BrandThemeFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        // The context is obtained from a helper that is also given the scope, the parameters
        // holder and their receiver names.
        Context context = android.support.v4.media.a_2.h(scope, "$this$single", (org.koin.core.parameter.ParametersHolder) parameters, "it", scope);
        BrandManager brandManager = (BrandManager) scope.get(Reflection.getOrCreateKotlinClass(BrandManager.class), null, null);
        org.koin.core.module.Module module = AppModuleHolder.appModule;
        e0_2.j(context, "context");
        e0_2.j(brandManager, "brandManager");
        // The same context and brand manager are held for the whole life of the singleton.
        return new ResourceProvider(context, brandManager);
    }
}
