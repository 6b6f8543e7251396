/*
 * Koin definition that ignores its scope and parameters beyond their null checks and returns a new
 * LocalCleanupDataSource on each invocation.
 */
package app.di2;

import app.data.cleanup.LocalCleanupDataSource;
import app.functional.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;

public final class AdServiceDefinition extends Lambda implements Function2 {
    public static final AdServiceDefinition INSTANCE = new AdServiceDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // No other bindings are looked up here, so resolving this definition can't fail for lack
        // of a dependency.
        return new LocalCleanupDataSource();
    }

    /**
     * The 2 passed to Lambda is the arity, matching the Scope receiver and ParametersHolder that
     * invoke takes.
     */
    public AdServiceDefinition() {
        super(2);
    }
}
