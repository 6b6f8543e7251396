/*
 * Koin definition that returns FirebaseAnalytics.getInstance for the Android context held by the
 * scope.
 */
package app.di2;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.functional.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;

public final class FirebaseAnalyticsDefinition extends Lambda implements Function2 {
    public static final FirebaseAnalyticsDefinition INSTANCE = new FirebaseAnalyticsDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // FirebaseAnalytics.getInstance hands back one shared instance per process, so repeated
        // invocations return the same object; androidContext throws if the container was started
        // without an Android context.
        return FirebaseAnalytics.getInstance(ModuleExtKt.androidContext(scope));
    }

    public FirebaseAnalyticsDefinition() {
        super(2);
    }
}
