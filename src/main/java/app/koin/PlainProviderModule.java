/*
 * Supplies a new PlainStore built with no arguments. Nothing is resolved from the scope; the scope
 * and the parameter holder are only null-checked.
 */
package app.koin;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import stores.PlainStore;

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
        // A null scope or parameter holder throws here, before the store is constructed.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        final Module appModule = AppModule.appModule;
        return new PlainStore();
    }
    
    static
    {
        // Created once when the class is initialized and reused for every resolution.
        INSTANCE = new PlainProviderModule();
    }
}
