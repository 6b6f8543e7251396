/*
 * Supplies a new ResetSuccessViewModel on each invoke without reading anything from the scope or
 * parameters; both are only cast and null-checked.
 */
package app.di3;

import app.authentication.viewmodel.ResetSuccessViewModel;

import app.functional.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingViewModelDefinition extends Lambda implements Function2 {
    public static final OnboardingViewModelDefinition INSTANCE = new OnboardingViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ResetSuccessViewModel();
    }

    public OnboardingViewModelDefinition() {
        super(2);
    }
}
