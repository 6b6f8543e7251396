/*
 * Koin definition that returns a new LogManager, using neither the scope nor the parameters beyond
 * their null checks.
 */
package app.di2;

import app.functional.Function2;
import app.logging.LogManager;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;

public final class NdServiceDefinition extends Lambda implements Function2 {
    public static final NdServiceDefinition INSTANCE = new NdServiceDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // No lookups happen, so this binding resolves even when no other definitions are loaded.
        return new LogManager();
    }

    /**
     * Arity 2 matches Function2's two arguments.
     */
    public NdServiceDefinition() {
        super(2);
    }
}
