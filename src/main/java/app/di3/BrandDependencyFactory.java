/*
 * Koin definition lambda for DefaultResellerBrandInfo. invoke receives the resolving Scope and the
 * ParametersHolder. It gets a Context through a_2.h and a BrandManager from the same scope, then
 * builds a new DefaultResellerBrandInfo from the two.
 */
package app.di3;

import android.content.Context;

import app.branding.BrandManager;

import kotlin.jvm.internal.Reflection;

import app.reseller.DefaultResellerBrandInfo;

import xi.e0_2;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class BrandDependencyFactory extends Lambda implements Function2 {
    public static final BrandDependencyFactory INSTANCE1 = new BrandDependencyFactory();

    public BrandDependencyFactory() {
        super(2);
    }

    @Override
    public final Object invoke(final Object receiver, final Object parameters) {
        final Scope $this$single = (Scope) receiver;
        final Context context = android.support.v4.media.a_2.h($this$single, "$this$single", (ParametersHolder) parameters, "it", $this$single);
        // The BrandManager is resolved by class with no qualifier and no parameters. If the graph
        // has no BrandManager binding, Koin's get throws and no instance is built.
        final BrandManager brandManager = (BrandManager) $this$single.get(Reflection.getOrCreateKotlinClass(BrandManager.class), null, null);
        final Module appModule = AppModules.appModule;
        e0_2.j(context, "context");
        e0_2.j(brandManager, "brandManager");
        return new DefaultResellerBrandInfo(context, brandManager);
    }
}
