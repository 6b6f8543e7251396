package di.modules;

import app.convert.ListConverter;
import app.convert.TwoWayConverter;
import app.functional.Function2;
import oi.Lambda;
import oi.Reflection;
import sk.Scope;
import app.script.p4_2;

public final class MusicMapperDefinition extends Lambda implements Function2 {
    public static final MusicMapperDefinition INSTANCE = new MusicMapperDefinition();

    public MusicMapperDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        Scope $this$single = (Scope) scope;

        // The list converter wraps the single-item mapper registered under this name, so the names
        // must match.
        qk.b_2 qualifier = p4_2.z("qualifier_music_mapper");
        TwoWayConverter mapper = (TwoWayConverter) $this$single.get(Reflection.getOrCreateKotlinClass(TwoWayConverter.class), qualifier, null);
        ok.a_2 module = MusicModule.musicModule;

        return new ListConverter(mapper);
    }
}
