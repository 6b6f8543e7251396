/*
 * Koin definition that hands a Context to a new ErrorAlertDisplayer, throwing before construction
 * if that Context is null.
 */
package app.di2;

import android.content.Context;
import android.support.v4.media.a_2;

import app.alerts2.ErrorAlertDisplayer;
import app.functional.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;

public final class MdServiceDefinition extends Lambda implements Function2 {
    public static final MdServiceDefinition INSTANCE = new MdServiceDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Context context = a_2.h(scope, "$this$single", (ParametersHolder) parameters, "it", scope);
        Module module = DataModule.dataModule;
        // The check throws on a null Context, so ErrorAlertDisplayer is never built without one.
        Intrinsics.checkNotNullParameter(context, "appContext");
        return new ErrorAlertDisplayer(context);
    }

    /**
     * The 2 given to Lambda is the arity, matching the scope and parameters that invoke takes.
     */
    public MdServiceDefinition() {
        super(2);
    }
}
