package app.di4;

import android.content.Context;

import app.branding.BrandManager;
import app.theme.ResourceProvider;

import app.functional.p;

import oi.w_2;

import xi.e0_2;

/**
 * Singleton definition for the branded resource provider, built from the scope's Context and the
 * BrandManager binding.
 */
public final class BrandThemeFactory extends oi.i_2 implements p {
    public static final BrandThemeFactory INSTANCE = new BrandThemeFactory();

    public BrandThemeFactory() {
        super(2);
    }

    @Override
    public final Object k(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        Context context = android.support.v4.media.a_2.h(scope, "$this$single", (pk.a_2) parameters, "it", scope);
        BrandManager brandManager = (BrandManager) scope.a(w_2.a(BrandManager.class), null, null);
        ok.a_2 module = AppModuleHolder.appModule;
        e0_2.j(context, "context");
        e0_2.j(brandManager, "brandManager");
        return new ResourceProvider(context, brandManager);
    }
}
