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
 * Koin single definition that wraps the qualified file mapper in a ListConverter so whole lists
 * can be mapped.
 */
public final class FileMapperModule extends Lambda implements Function2
{
    public static final FileMapperModule INSTANCE;

    public FileMapperModule()
    {
        super(2);
    }

    @Override
    public final Object invoke(final Object receiver, final Object params)
    {
        final Scope $this$single = (Scope) receiver;
        final ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkParameter($this$single, "$this$single");
        Intrinsics.checkParameter(it, "it");
        // Must match the qualifier the single-item mapper is registered under; another qualifier
        // resolves a different mapper.
        final Qualifier qualifier = AppUtils.wrapString("qualifier_briefcase_file_mapper");
        final TwoWayConverter mapper = (TwoWayConverter) $this$single.get(Reflection.kotlinClass(TwoWayConverter.class), qualifier, null);
        final Module appModule = AppModule.appModule;
        Intrinsics.checkParameter(mapper, "mapper");
        return new ListConverter<>(mapper);
    }
    
    static
    {
        INSTANCE = new FileMapperModule();
    }
}
