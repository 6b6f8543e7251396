package app.koin;

import app.di4.AppModuleHolder;

import app.functional.Function2;

import functions.Lambda;

import intrinsics.Intrinsics;

import modules.Module;

import parameter.ParametersHolder;

import scope.Scope;

import stores.CacheStore;

/**
 * Koin single definition; each resolution within its scope returns the same CacheStore instance.
 */
public final class DefaultBridgeModule extends Lambda implements Function2
{
    public static final DefaultBridgeModule INSTANCE;

    public DefaultBridgeModule()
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
        // Reads the module holder only; the value is not used.
        final Module appModule = AppModuleHolder.appModule;
        return new CacheStore();
    }
    
    static
    {
        INSTANCE = new DefaultBridgeModule();
    }
}
