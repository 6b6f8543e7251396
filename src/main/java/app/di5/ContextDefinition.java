/*
 * Singleton definition that returns the Context captured at construction on every call. Its scope
 * and parameters are null-checked and otherwise ignored.
 */
package app.di5;

import android.content.Context;

import app.functional.Function2;

import xi.Intrinsics;

import jvm.Lambda;

import parameters.ParametersHolder;

import scope.Scope;

public final class ContextDefinition extends Lambda implements Function2 {
    public final Context context;

    public ContextDefinition(Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return this.context;
    }
}
