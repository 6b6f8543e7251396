package app.di2;

import analytics.events.AnalyticsEventTracker;
import account.sync.AccountEssentials;
import app.analytics2.ViewAnalytics;
import app.explorer.SearchContainerViewModel;
import app.functional.Function2;
import common.Intrinsics;
import common.KoinDsl;
import koinparams.ParametersHolder;
import koinscope.Scope;
import resources.BrandedResourceProvider;
import runtime.Lambda;
import runtime.Reflection;

/**
 * viewModel definition for SearchContainerViewModel; the Application, AccountEssentials,
 * BrandedResourceProvider and ViewAnalytics all come from the scope, and the argument order must
 * match the constructor.
 */
public final class ViewModelDefinition extends Lambda implements Function2 {
    public static final ViewModelDefinition INSTANCE = new ViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        return new SearchContainerViewModel(KoinDsl.androidApplication(scope),
                (AccountEssentials) scope.get(Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null),
                (BrandedResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(BrandedResourceProvider.class), null, null),
                (ViewAnalytics) scope.get(Reflection.getOrCreateKotlinClass(ViewAnalytics.class), null, null));
    }

    public ViewModelDefinition() {
        super(2);
    }
}
