package common;

import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;

/**
 * R8 outline of two Koin DSL steps: closes the definition just registered (its KoinDefinition) and
 * makes the named qualifier for the next one.
 */
public final class KoinHelpers {

    public static Qualifier namedQualifier(Module module, InstanceFactory<?> factory, String name) {
        new KoinDefinition<>(module, factory);
        return QualifierKt.named(name);
    }
}
