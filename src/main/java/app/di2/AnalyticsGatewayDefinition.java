/*
 * Koin definition that builds a ViewAnalyticsUsecase around an AnalyticsGateway looked up under a
 * string qualifier, so only the gateway bound with that exact qualifier is used, never an
 * unqualified AnalyticsGateway binding.
 */
package app.di2;

import app.analytics2.ViewAnalyticsUsecase;
import app.functional.Function2;
import app.maintenance.AnalyticsGateway;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.script.AppUtils;

public final class AnalyticsGatewayDefinition extends Lambda implements Function2 {
    public static final AnalyticsGatewayDefinition INSTANCE = new AnalyticsGatewayDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The qualifier text must equal the one the gateway was registered with; if no binding
        // matches type and qualifier together, scope.get throws instead of returning null.
        Qualifier wrapString = AppUtils.wrapString("qualifier_view_analytics_gateway");
        AnalyticsGateway analyticsGateway = (AnalyticsGateway) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsGateway.class), wrapString, null);
        return new ViewAnalyticsUsecase(analyticsGateway);
    }

    public AnalyticsGatewayDefinition() {
        super(2);
    }
}
