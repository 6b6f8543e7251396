/*
 * Singleton definition that returns the captured Context as an Application on each call. The cast
 * throws ClassCastException when that context is not an Application; scope and parameters are only
 * null-checked.
 */
package app.di5;

import android.app.Application;
import android.content.Context;

import app.functional.Function2;

import xi.Intrinsics;

import jvm.Lambda;

import parameters.ParametersHolder;

import scope.Scope;

public final class ApplicationDefinition extends Lambda implements Function2 {
    public final Context context;

    public ApplicationDefinition(Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return (Application) this.context;
    }
}
