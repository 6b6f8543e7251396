package app.koin;

import android.content.Context;
import android.support.v4.media.ContextLookup;

import app.branding.BrandManager;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import functions.Lambda;
import functions.Reflection;

import intrinsics.Intrinsics;

import modules.Module;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Koin single definition that builds an ExplorerBottomSheet from the scope's Context and
 * BrandManager.
 */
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
        final Scope $this$single = (Scope) receiver;
        // The Context lookup also checks that the scope and the parameters are non-null before
        // resolving.
        final Context context = ContextLookup.requireContext($this$single, "$this$single", (ParametersHolder) params, "it", $this$single);
        final BrandManager brandManager = (BrandManager) $this$single.get(Reflection.kotlinClass(BrandManager.class), null, null);
        // The module reference is read but not used; the Context and BrandManager checks below
        // still run.
        final Module appModule = AppModule.appModule;
        Intrinsics.checkParameter(context, "context");
        Intrinsics.checkParameter(brandManager, "brandManager");
        return new ExplorerBottomSheet(context, brandManager);
    }
    
    static
    {
        INSTANCE = new BrandContextModule();
    }
}
