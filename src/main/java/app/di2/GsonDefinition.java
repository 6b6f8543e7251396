package app.di2;

import app.functional.Function2;
import common.Intrinsics;
import gson.JsonParser;
import koinparams.ParametersHolder;
import koinscope.Scope;
import runtime.Lambda;

/**
 * Singleton definition returning a new JsonParser; the scope and parameters are only checked for
 * null, not used.
 */
public final class GsonDefinition extends Lambda implements Function2 {
    public static final GsonDefinition INSTANCE = new GsonDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new JsonParser();
    }

    public GsonDefinition() {
        super(2);
    }
}
