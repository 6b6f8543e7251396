/*
 * Definition that constructs a SearchContainerViewModel from the Android Application and three
 * dependencies resolved by type from the scope. Each invocation creates a new view model, and the
 * code that registers this definition decides when invoke runs.
 */
package app.di2;

import analytics.events.AnalyticsEventTracker;
import account.sync.AccountEssentials;
import app.analytics2.ViewAnalytics;
import app.explorer.SearchContainerViewModel;
import app.functional.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.dsl.ModuleDSLKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import resources.BrandedResourceProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelDefinition extends Lambda implements Function2 {
    public static final ViewModelDefinition INSTANCE = new ViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Arguments are resolved in order: Application, AccountEssentials,
        // BrandedResourceProvider, ViewAnalytics; any missing binding, or a container started
        // without an Android context, throws before construction.
        return new SearchContainerViewModel(ModuleExtKt.androidApplication(scope),
                (AccountEssentials) scope.get(Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null),
                (BrandedResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(BrandedResourceProvider.class), null, null),
                (ViewAnalytics) scope.get(Reflection.getOrCreateKotlinClass(ViewAnalytics.class), null, null));
    }

    /**
     * Arity 2 matches the scope and parameters.
     */
    public ViewModelDefinition() {
        super(2);
    }
}
