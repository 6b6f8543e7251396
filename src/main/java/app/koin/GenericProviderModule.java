package app.koin;

import app.functional.Function2;

import functions.Lambda;

import intrinsics.Intrinsics;

import modules.Module;

import parameter.ParametersHolder;

import scope.Scope;

import stores.GenericStore;

/**
 * Koin single definition with no dependencies; builds a GenericStore once per scope.
 */
public final class GenericProviderModule extends Lambda implements Function2
{
    public static final GenericProviderModule INSTANCE;

    public GenericProviderModule()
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
        return new GenericStore();
    }
    
    static
    {
        INSTANCE = new GenericProviderModule();
    }
}
