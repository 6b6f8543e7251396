/*
 * Koin definition body that returns a new GenericStore with no dependencies. The scope and
 * parameters are only null-checked and never queried.
 */
package app.koin;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import stores.GenericStore;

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
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        final Module appModule = AppModule.appModule;
        return new GenericStore();
    }
    
    static
    {
        // Created eagerly during class initialization. The JVM's initialization rules ensure that
        // every reader of INSTANCE sees the same fully built object.
        INSTANCE = new GenericProviderModule();
    }
}
