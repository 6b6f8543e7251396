package app.koin;

import app.convert.ListConverter;
import app.convert.TwoWayConverter;

import app.functional.Function2;

import app.script.AppUtils;

import functions.Lambda;
import functions.Reflection;

import intrinsics.Intrinsics;

import modules.Module;

import parameter.ParametersHolder;

import qualifier.Qualifier;

import scope.Scope;

/**
 * Koin single definition that lifts the qualified file version mapper into a ListConverter.
 */
public final class FileVersionMapperModule extends Lambda implements Function2 {
    public static final FileVersionMapperModule INSTANCE;

    public FileVersionMapperModule() {
        super(2);
    }

    @Override
    public final Object invoke(final Object receiver, final Object params) {
        final Scope $this$single = (Scope) receiver;
        final ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkParameter($this$single, "$this$single");
        Intrinsics.checkParameter(it, "it");
        // The qualifier picks the version mapper out of several TwoWayConverter bindings.
        final Qualifier qualifier = AppUtils.wrapString("qualifier_briefcase_file_version_mapper");
        final TwoWayConverter mapper = (TwoWayConverter) $this$single.get(Reflection.kotlinClass(TwoWayConverter.class), qualifier, null);
        final Module appModule = AppModule.appModule;
        Intrinsics.checkParameter(mapper, "mapper");
        return new ListConverter<>(mapper);
    }
    static {
        INSTANCE = new FileVersionMapperModule();
    }
}
