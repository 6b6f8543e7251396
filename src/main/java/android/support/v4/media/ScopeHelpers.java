package android.support.v4.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * R8 outline shared by Koin definitions: checks the definition's receiver and parameters, then
 * resolves the given class from the scope.
 */
public final class ScopeHelpers {

    public static Object checkedGet(Scope scope, String scopeName, ParametersHolder params, String paramsName,
                                    Class<?> type, Qualifier qualifier, Function0<ParametersHolder> parameters) {
        Intrinsics.checkNotNullParameter(scope, scopeName);
        Intrinsics.checkNotNullParameter(params, paramsName);
        return scope.get(Reflection.getOrCreateKotlinClass(type), qualifier, parameters);
    }
}
