package app.sharing.di;

import android.content.Context;

import app.functional.Function2;

import oi.Lambda;
import oi.Reflection;

import app.branding.BrandManager;

import vh.SharingHelper;

import xi.Intrinsics;

/**
 * Singleton definition building a SharingHelper from the scope's Context and the injected
 * BrandManager.
 */
public final class BrandManagerDefinition extends Lambda implements Function2 {
    public static final BrandManagerDefinition INSTANCE = new BrandManagerDefinition();

    public BrandManagerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        // Checks receiver and parameters are non-null and resolves the Context from the scope.
        Context context = android.support.v4.media.a_2.h(scope, "$this$single", (pk.a_2) parameters, "it", scope);
        BrandManager brandManager = (BrandManager) scope.a(Reflection.a(BrandManager.class), null, null);
        ok.a_2 module = SharingModule.sharingModule;
        Intrinsics.j(context, "context");
        Intrinsics.j(brandManager, "brandManager");
        return new SharingHelper(context, brandManager);
    }
}
