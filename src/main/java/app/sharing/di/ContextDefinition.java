/*
 * Single definition bound to Context.class: after checking that the scope and parameters are
 * non-null, it returns whatever y0_2.c gives for the scope. SharingViewModelDefinition makes the
 * same call for the view model's last argument.
 */
package app.sharing.di;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import xi.y0_2;

public final class ContextDefinition extends Lambda implements Function2 {
    public static final ContextDefinition INSTANCE = new ContextDefinition();

    public ContextDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder holder = (org.koin.core.parameter.ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(holder, "it");
        return y0_2.c(scope);
    }
}
