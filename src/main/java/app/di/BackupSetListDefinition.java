/*
 * Koin single definition for the qualified TwoWayListConverter. It fetches the TwoWayConverter
 * registered under "backupSetMapper" and wraps it in a ListConverter, which
 * BackupSetRepositoryDefinition later obtains under "backupSetListMapper". AppModules declares the
 * single-item converter only in qualified form, so the qualifier here is required for the lookup
 * to succeed.
 */
package app.di;

import app.convert.ListConverter;

import app.convert.TwoWayConverter;

import app.functional.Function2;

import app.script.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

public final class BackupSetListDefinition extends Lambda implements Function2 {
    public static final BackupSetListDefinition INSTANCE = new BackupSetListDefinition();

    public BackupSetListDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope $this$single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o1;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Qualifier qualifier = AppUtils.wrapString("backupSetMapper");
        TwoWayConverter mapper = (TwoWayConverter) $this$single.get(Reflection.getOrCreateKotlinClass(TwoWayConverter.class), qualifier, null);
        Module appModule = AppModules.appModule;
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new ListConverter<>(mapper);
    }
}
