package android.support.v4.media;

/**
 * R8 outline helpers shared by the generated toString methods.
 */
public final class b_2 {

    /**
     * Starts a builder with two labelled int values; the caller keeps appending to it.
     */
    public static StringBuilder q(String prefix, int first, String middle, int second, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(first);
        sb.append(middle);
        sb.append(second);
        sb.append(suffix);
        return sb;
    }

    /**
     * Ends a builder with a last int value and a suffix, and returns the text.
     */
    public static String o(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Koin definition outline: checks the definition's receiver and parameters, then resolves
     * [type] from the scope.
     */
    public static Object n(org.koin.core.scope.Scope scope, String scopeName, org.koin.core.parameter.ParametersHolder parameters, String parametersName, Class<?> type, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parametersDefinition) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, scopeName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, parametersName);
        return scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), qualifier, parametersDefinition);
    }
}
