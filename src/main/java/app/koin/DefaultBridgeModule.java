/*
 * Koin definition body that returns a new CacheStore each time it is invoked. It needs nothing
 * from the scope and only checks that the scope and parameters passed in are non-null.
 */
package app.koin;



import app.functional.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import stores.CacheStore;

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
        // These checks throw before anything is built if a null scope or a null parameter holder
        // is passed.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        final Module appModule = AppModule.appModule;
        return new CacheStore();
    }
    
    static
    {
        INSTANCE = new DefaultBridgeModule();
    }
}
