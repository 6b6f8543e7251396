package app.di3;

import app.functional.Function2;

import app.mapper.SessionTokenMapper;

import modules.Module;

import parameter.DefinitionParameters;

import runtime.Lambda;

import scope.Scope;

import support.Intrinsics;

/**
 * Single definition providing a new SessionTokenMapper with no dependencies.
 */
public final class SecondaryStoreDefinition extends Lambda implements Function2 {
    public static final SecondaryStoreDefinition INSTANCE = new SecondaryStoreDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$single = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The module reference is unused beyond forcing the field read.
        Module module = AuthenticationModule.module;
        return new SessionTokenMapper();
    }

    public SecondaryStoreDefinition() {
        super(2);
    }
}
