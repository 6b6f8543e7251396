/*
 * Koin definition that wraps the scope's FetchResultSource in a new ResultRepository; the
 * parameters are only null-checked.
 */
package app.di2;

import app.analytics2.FetchResultSource;
import app.common.result.ResultRepository;
import app.functional.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class HeServiceDefinition extends Lambda implements Function2 {
    public static final HeServiceDefinition INSTANCE = new HeServiceDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // FetchResultSource is resolved by type with no qualifier; if nothing is bound under that
        // type, scope.get throws and the repository isn't created.
        return new ResultRepository((FetchResultSource) scope.get(Reflection.getOrCreateKotlinClass(FetchResultSource.class), null, null));
    }

    /**
     * Arity 2 matches invoke's scope and parameters.
     */
    public HeServiceDefinition() {
        super(2);
    }
}
