/*
 * Supplies a NavigateToLoginViewModel for a Koin viewModel declaration. Neither the scope nor the
 * parameters feed the constructor, and each invoke returns a new instance.
 */
package app.di3;

import app.authentication.viewmodel.NavigateToLoginViewModel;

import app.functional.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel definition creating a NavigateToLoginViewModel with no dependencies.
 */
public final class EmptyViewModelDefinition extends Lambda implements Function2 {
    public static final EmptyViewModelDefinition INSTANCE = new EmptyViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) params;
        // These checks still run, so a null scope or null parameters throws even though neither
        // value is used.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");

        return new NavigateToLoginViewModel();
    }

    public EmptyViewModelDefinition() {
        super(2);
    }
}
