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
 * Koin single definition that lifts the qualified sort option mapper into a ListConverter.
 */
public final class SortOptionMapperModule extends Lambda implements Function2
{
    public static final SortOptionMapperModule INSTANCE;


    public SortOptionMapperModule()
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
        // The qualifier picks the sort option mapper from several TwoWayConverter bindings;
        // changing it swaps the mapper.
        final Qualifier qualifier = AppUtils.wrapString("qualifier_briefcase_sort_option_mapper");
        final TwoWayConverter mapper = (TwoWayConverter) $this$single.get(Reflection.kotlinClass(TwoWayConverter.class), qualifier, null);
        final Module appModule = AppModule.appModule;
        Intrinsics.checkParameter(mapper, "mapper");
        return new ListConverter<>(mapper);
    }
    
    static
    {
        INSTANCE = new SortOptionMapperModule();
    }
}
