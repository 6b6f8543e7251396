package app.koin;

import app.functional.Function2;

import functions.Lambda;

import intrinsics.Intrinsics;

import modules.Module;

import parameter.ParametersHolder;

import scope.Scope;

import stores.PlainStore;

/**
 * Koin single definition with no dependencies; builds a PlainStore once per scope.
 */
public final class PlainProviderModule extends Lambda implements Function2
{
    public static final PlainProviderModule INSTANCE;

    public PlainProviderModule()
    {
        super(2);
    }

    @Override
    public final Object invoke(final Object receiver, final Object params)
    {
        final Scope $this$single = (Scope) receiver;
        final ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkParameter($this$single, "$this$single");
        Intrinsics.checkParameter(it, "it");
        // The module reference is read but not used.
        final Module appModule = AppModule.appModule;
        return new PlainStore();
    }
    
    static
    {
        INSTANCE = new PlainProviderModule();
    }
}
