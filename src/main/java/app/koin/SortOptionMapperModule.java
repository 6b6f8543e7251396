/*
 * Wraps the converter registered under the sort option mapper qualifier in a ListConverter,
 * following the same pattern as FileMapperModule and FileVersionMapperModule.
 */
package app.koin;

import app.convert.ListConverter;
import app.convert.TwoWayConverter;

import app.functional.Function2;

import app.script.AppUtils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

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
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // FileRepositoryModule fetches its sortOptionsMapper with this same qualifier, so this
        // list wrapper and the repository share one converter definition.
        final Qualifier qualifier = AppUtils.wrapString("qualifier_briefcase_sort_option_mapper");
        // Throws if no TwoWayConverter is registered under exactly this qualifier; a converter of
        // the same type with a different qualifier is not used as a fallback.
        final TwoWayConverter mapper = (TwoWayConverter) $this$single.get(Reflection.getOrCreateKotlinClass(TwoWayConverter.class), qualifier, null);
        final Module appModule = AppModule.appModule;
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        return new ListConverter<>(mapper);
    }
    
    static
    {
        INSTANCE = new SortOptionMapperModule();
    }
}
