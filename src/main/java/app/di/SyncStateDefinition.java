package app.di;

import app.functional.Function2;

import app.sync.SyncStateStore;

import intrinsics.Intrinsics;

import lambdas.Lambda;

import modules.Module;

import parameters.DefinitionParameters;

import scopes.Scope;

/**
 * Produces a new SyncStateStore; AppModules binds it as the TwoWayConverter qualified
 * "backupSetMapper".
 */
public final class SyncStateDefinition extends Lambda implements Function2 {
    public static final SyncStateDefinition INSTANCE = new SyncStateDefinition();

    public SyncStateDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope $this$single = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Module appModule = AppModules.appModule;
        SyncStateStore syncStateStore = new SyncStateStore();
        return syncStateStore;
    }
}
