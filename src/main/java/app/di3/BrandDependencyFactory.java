package app.di3;

import android.content.Context;

import app.branding.BrandManager;

import oi.w_2;

import app.reseller.DefaultResellerBrandInfo;

import xi.e0_2;

/**
 * Builds the single DefaultResellerBrandInfo; it is registered as a Singleton in
 * AppModuleDefinition, so this runs at most once per container.
 */
public final class BrandDependencyFactory extends oi.i_2 implements ni.p {
    public static final BrandDependencyFactory INSTANCE1 = new BrandDependencyFactory();

    public BrandDependencyFactory() {
        super(2);
    }

    @Override
    public final Object k(final Object receiver, final Object parameters) {
        final sk.b_2 $this$single = (sk.b_2) receiver;
        // Both the receiver and the parameter list are checked before the Context is taken from
        // the scope.
        final Context context = android.support.v4.media.a_2.h($this$single, "$this$single", (pk.a_2) parameters, "it", $this$single);
        // BrandManager must already be registered in the container, or this lookup fails.
        final BrandManager brandManager = (BrandManager) $this$single.a(w_2.a(BrandManager.class), null, null);
        // Reading appModule touches AppModules here; the value itself is never used.
        final ok.a_2 appModule = AppModules.appModule;
        e0_2.j(context, "context");
        e0_2.j(brandManager, "brandManager");
        return new DefaultResellerBrandInfo(context, brandManager);
    }
}
