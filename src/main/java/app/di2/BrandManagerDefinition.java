package app.di2;

import android.app.Application;

import app.branding.BrandManager;
import app.functional.Function2;
import common.Intrinsics;
import common.KoinDsl;
import koinmodule.Module;
import koinparams.ParametersHolder;
import koinscope.Scope;
import runtime.Lambda;

/**
 * Singleton definition for BrandManager, created through BrandManager.instantiate with the Koin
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
        Application application = KoinDsl.androidApplication(scope);
        Module module = DataModule.dataModule;
        Intrinsics.checkNotNullParameter(application, "appContext");
        BrandManager brandManager = BrandManager.instantiate(application);
        // Fails fast if instantiate returns null, so consumers never receive a null BrandManager.
        Intrinsics.checkNotNullExpressionValue(brandManager, "instantiate(appContext)");
        return brandManager;
    }

    public BrandManagerDefinition() {
        super(2);
    }
}
