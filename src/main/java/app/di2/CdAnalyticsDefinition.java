/*
 * Koin definition that builds an AnalyticsEventTracker around the FirebaseAnalytics instance bound
 * in the same scope.
 */
package app.di2;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.events.AnalyticsEventTracker;
import app.functional.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CdAnalyticsDefinition extends Lambda implements Function2 {
    public static final CdAnalyticsDefinition INSTANCE = new CdAnalyticsDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // FirebaseAnalytics is looked up by type with no qualifier or parameters; if the scope has
        // no binding for it, scope.get throws and no tracker is built.
        return new AnalyticsEventTracker((FirebaseAnalytics) scope.get(Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null, null));
    }

    /**
     * Arity 2 matches invoke's two arguments.
     */
    public CdAnalyticsDefinition() {
        super(2);
    }
}
