/*
 * Koin definition that wraps the scope's unqualified BrandManager in a new BrandThemer each time
 * it is invoked.
 */
package app.di2;

import app.branding.BrandManager;
import app.branding.BrandThemer;
import app.functional.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class BrandDefinition extends Lambda implements Function2 {
    public static final BrandDefinition INSTANCE = new BrandDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // If no BrandManager is bound in the scope, scope.get throws and no themer is created.
        return new BrandThemer((BrandManager) scope.get(Reflection.getOrCreateKotlinClass(BrandManager.class), null, null));
    }

    /**
     * Arity 2 matches the Scope receiver and the parameters invoke receives.
     */
    public BrandDefinition() {
        super(2);
    }
}
