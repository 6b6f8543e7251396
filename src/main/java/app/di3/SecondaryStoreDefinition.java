/*
 * Returns a new SessionTokenMapper on each invoke and takes nothing from the scope. The casts and
 * null checks still reject a null receiver or null parameters.
 */
package app.di3;

import app.functional.Function2;

import app.mapper.SessionTokenMapper;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryStoreDefinition extends Lambda implements Function2 {
    public static final SecondaryStoreDefinition INSTANCE = new SecondaryStoreDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Module module = AppModules.appModule;
        return new SessionTokenMapper();
    }

    public SecondaryStoreDefinition() {
        super(2);
    }
}
