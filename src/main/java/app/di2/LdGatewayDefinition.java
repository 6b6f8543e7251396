/*
 * Koin definition that creates a CacheManagerImpl from the Android Application held by the Koin
 * container.
 */
package app.di2;

import app.functional.Function2;
import app.maintenance.CacheManagerImpl;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;

public final class LdGatewayDefinition extends Lambda implements Function2 {
    public static final LdGatewayDefinition INSTANCE = new LdGatewayDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // androidApplication throws if the container was started without an Android context, so
        // this definition only resolves after that context is registered.
        return new CacheManagerImpl(ModuleExtKt.androidApplication(scope));
    }

    /**
     * Arity 2 matches invoke's two arguments.
     */
    public LdGatewayDefinition() {
        super(2);
    }
}
