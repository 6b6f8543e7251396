/*
 * Supplies BrandManager to Koin by delegating to BrandManager.getInstance with the Android
 * Application taken from the scope, so the instance handed out is whatever that static accessor
 * returns. The parameters argument is checked for null but otherwise ignored.
 */
package app.di2;

import android.app.Application;

import app.branding.BrandManager;
import app.functional.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton definition for BrandManager, created through BrandManager.getInstance with the Koin
 * Application.
 */
public final class BrandManagerDefinition extends Lambda implements Function2 {
    public static final BrandManagerDefinition INSTANCE = new BrandManagerDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // androidApplication requires the Koin container to have been started with an Android
        // context; otherwise this call throws before getInstance runs.
        Application application = ModuleExtKt.androidApplication(scope);
        Module module = DataModule.dataModule;
        Intrinsics.checkNotNullParameter(application, "appContext");
        BrandManager brandManager = BrandManager.getInstance(application);
        // Fails fast if getInstance returns null, so consumers never receive a null BrandManager.
        Intrinsics.checkNotNullExpressionValue(brandManager, "getInstance(appContext)");
        return brandManager;
    }

    /**
     * Arity 2 matches the Scope receiver and ParametersHolder passed to invoke.
     */
    public BrandManagerDefinition() {
        super(2);
    }
}
