/*
 * Koin definition that builds a BrandedResourceProvider from the scope's Context and BrandManager
 * bindings, both resolved by type with no qualifier.
 */
package app.di2;

import android.content.Context;

import app.branding.BrandManager;
import app.functional.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import resources.BrandedResourceProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ZdAnalyticsDefinition extends Lambda implements Function2 {
    public static final ZdAnalyticsDefinition INSTANCE = new ZdAnalyticsDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Context is requested as a plain type binding rather than through androidContext, so the
        // scope must hold a Context definition; Koin's Android setup registers the Application
        // under Context when androidContext is used.
        return new BrandedResourceProvider((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (BrandManager) scope.get(Reflection.getOrCreateKotlinClass(BrandManager.class), null, null));
    }

    public ZdAnalyticsDefinition() {
        super(2);
    }
}
