/*
 * Koin definition that wraps the TwoWayConverter registered under the music mapper qualifier in a
 * new ListConverter.
 */
package di.modules;

import app.convert.ListConverter;
import app.convert.TwoWayConverter;
import app.functional.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import app.script.AppUtils;

public final class MusicMapperDefinition extends Lambda implements Function2 {
    public static final MusicMapperDefinition INSTANCE = new MusicMapperDefinition();

    public MusicMapperDefinition() {
        // The 2 is the lambda's arity, matching invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        Scope $this$single = (Scope) scope;

        // The qualifier picks the music binding among TwoWayConverter definitions; without a
        // definition under this name, Koin fails the lookup.
        org.koin.core.qualifier.Qualifier qualifier = AppUtils.wrapString("qualifier_music_mapper");
        TwoWayConverter mapper = (TwoWayConverter) $this$single.get(Reflection.getOrCreateKotlinClass(TwoWayConverter.class), qualifier, null);
        org.koin.core.module.Module module = MusicModule.musicModule;

        return new ListConverter(mapper);
    }
}
