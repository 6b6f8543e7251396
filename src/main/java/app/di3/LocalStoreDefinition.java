package app.di3;

import app.functional.Function2;

import app.mapper.AccountDtoMapper;

import modules.Module;

import parameter.DefinitionParameters;

import runtime.Lambda;

import scope.Scope;

import support.Intrinsics;

/**
 * Single definition providing a new AccountDtoMapper with no dependencies.
 */
public final class LocalStoreDefinition extends Lambda implements Function2 {
    public static final LocalStoreDefinition INSTANCE = new LocalStoreDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$single = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The module reference is unused beyond forcing the field read.
        Module module = AuthenticationModule.module;
        return new AccountDtoMapper();
    }

    public LocalStoreDefinition() {
        super(2);
    }
}
