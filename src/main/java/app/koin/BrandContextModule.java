/*
 * Builds an ExplorerBottomSheet for Koin from the Android context and a BrandManager resolved from
 * the same scope; the params argument is never read.
 */
package app.koin;

import android.content.Context;
import org.koin.android.ext.koin.ModuleExtKt;

import app.branding.BrandManager;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class BrandContextModule extends Lambda implements Function2
{
    public static final BrandContextModule INSTANCE;

    public BrandContextModule()
    {
        super(2);
    }

    @Override
    public final Object invoke(final Object receiver, final Object params)
    {
        // Koin passes the resolving scope as the receiver. androidContext throws if no context was
        // registered when Koin started, and get throws if there is no unqualified BrandManager
        // definition.
        final Scope $this$single = (Scope) receiver;
        final Context context = ModuleExtKt.androidContext($this$single);
        final BrandManager brandManager = (BrandManager) $this$single.get(Reflection.getOrCreateKotlinClass(BrandManager.class), null, null);
        final Module appModule = AppModule.appModule;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(brandManager, "brandManager");
        return new ExplorerBottomSheet(context, brandManager);
    }
    
    static
    {
        // One shared instance is enough because the class keeps no state between calls.
        INSTANCE = new BrandContextModule();
    }
}
