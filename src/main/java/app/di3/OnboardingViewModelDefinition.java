package app.di3;

import app.authentication.viewmodel.ResetSuccessViewModel;

import app.functional.Function2;

import parameter.DefinitionParameters;

import runtime.Lambda;

import scope.Scope;

import support.Intrinsics;

/**
 * ViewModel definition creating a ResetSuccessViewModel with no dependencies.
 */
public final class OnboardingViewModelDefinition extends Lambda implements Function2 {
    public static final OnboardingViewModelDefinition INSTANCE = new OnboardingViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$viewModel = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // A fresh instance per request, as this is a viewModel definition.
        return new ResetSuccessViewModel();
    }

    public OnboardingViewModelDefinition() {
        super(2);
    }
}
