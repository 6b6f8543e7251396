/*
 * Produces a new AccountDtoMapper on each invoke and takes no dependency from the scope. The casts
 * and null checks still reject a null receiver or null parameters.
 */
package app.di3;

import app.functional.Function2;

import app.mapper.AccountDtoMapper;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

public final class LocalStoreDefinition extends Lambda implements Function2 {
    /**
     * A single stateless instance serves as the factory function for every resolution.
     */
    public static final LocalStoreDefinition INSTANCE = new LocalStoreDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Module module = AppModules.appModule;
        return new AccountDtoMapper();
    }

    public LocalStoreDefinition() {
        super(2);
    }
}
