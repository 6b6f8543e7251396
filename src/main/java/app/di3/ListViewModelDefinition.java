package app.di3;

import app.explorer.ProgressViewModel;

import app.functional.Function2;

import parameter.DefinitionParameters;

import runtime.Lambda;

import scope.Scope;

import support.AndroidScopeExtensions;

import support.Intrinsics;

/**
 * ViewModel definition creating a ProgressViewModel from the app context only.
 */
public final class ListViewModelDefinition extends Lambda implements Function2 {
    public static final ListViewModelDefinition INSTANCE = new ListViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$viewModel = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the application context is passed, so the view model never holds an activity.
        return new ProgressViewModel(AndroidScopeExtensions.appContext($this$viewModel));
    }

    public ListViewModelDefinition() {
        super(2);
    }
}
