/*
 * Wraps the converter that the scope returns for the accountMapper qualifier in a ListConverter.
 * The list converter holds exactly that resolved converter instance.
 */
package app.di3;

import app.convert.BackwardConverter;

import app.convert.ListConverter;

import app.functional.Function2;

import app.script.AppUtils;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

public final class MapperDefinition extends Lambda implements Function2 {
    public static final MapperDefinition INSTANCE = new MapperDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // This is the same qualified BackwardConverter lookup used by AuthRepositoryDefinition, so
        // both resolve through the binding declared under that name.
        BackwardConverter mapper = (BackwardConverter)$this$single.get(Reflection.getOrCreateKotlinClass(BackwardConverter.class), AppUtils.wrapString("accountMapper"), null);
        Module module = AppModules.appModule;
        Intrinsics.checkNotNullParameter(mapper, "mapper");

        return new ListConverter<>(mapper);
    }

    public MapperDefinition() {
        super(2);
    }
}
