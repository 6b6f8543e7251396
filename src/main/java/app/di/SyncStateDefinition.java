/*
 * Koin single definition for the TwoWayConverter qualified as "backupSetMapper". It needs nothing
 * from the scope and returns a new FileConverter. AppModules keeps it as a singleton, so
 * BackupSetListDefinition wraps that same instance in its ListConverter.
 */
package app.di;

import app.functional.Function2;

import filetransfer.mapping.FileConverter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class SyncStateDefinition extends Lambda implements Function2 {
    public static final SyncStateDefinition INSTANCE = new SyncStateDefinition();

    public SyncStateDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope $this$single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o1;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Module appModule = AppModules.appModule;
        FileConverter syncStateStore = new FileConverter();
        return syncStateStore;
    }
}
