/*
 * Singleton body that creates a CacheStore, which has no dependencies. AppModuleDefinition
 * registers it as TwoWayConverter, and FileTransferRepositoryFactory receives it as its mapper.
 */
package app.di4;

import stores.CacheStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import xi.e0_2;

public final class DefaultServiceFactory extends Lambda implements Function2 {
    public static final DefaultServiceFactory INSTANCE = new DefaultServiceFactory();

    public DefaultServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder definitionParameters = (org.koin.core.parameter.ParametersHolder) parameters;
        e0_2.j(scope, "$this$single");
        e0_2.j(definitionParameters, "it");
        org.koin.core.module.Module module = AppModuleHolder.appModule;
        // A new CacheStore is created on each call, but the singleton definition calls this only
        // once.
        return new CacheStore();
    }
}
