package android.support.v4.media;

/**
 * R8 outline helpers shared by the generated hashCode methods.
 */
public final class a_2 {

    /**
     * One step of a 31-fold hash: (value + partial) * multiplier.
     */
    public static int g(int value, int partial, int multiplier) {
        return (Integer.hashCode(value) + partial) * multiplier;
    }

    /**
     * String concatenation of two parts.
     */
    public static String l(String first, Object second) {
        return first + second;
    }

    /**
     * Koin outline: checks a definition's receiver and parameters, then returns the Android
     * context held by the scope.
     */
    public static android.content.Context h(org.koin.core.scope.Scope scope, String scopeName,
            org.koin.core.parameter.ParametersHolder params, String paramsName, org.koin.core.scope.Scope contextScope) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, scopeName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, paramsName);
        return org.koin.android.ext.koin.ModuleExtKt.androidContext(contextScope);
    }
}
