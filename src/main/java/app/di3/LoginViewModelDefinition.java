package app.di3;

import account.sync.AccountEssentials;

import app.auth.usecase.AuthenticationRepository;

import app.authentication.viewmodel.LoginViewModel2;

import app.functional.Function2;

import parameter.DefinitionParameters;

import runtime.Lambda;
import runtime.Reflection;

import scope.Scope;

import support.AndroidScopeExtensions;

import support.Intrinsics;

/**
 * ViewModel definition building LoginViewModel2 from the repository, AccountEssentials and app
 * context.
 */
public final class LoginViewModelDefinition extends Lambda implements Function2 {
    public static final LoginViewModelDefinition INSTANCE = new LoginViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$viewModel = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Context is passed last here, unlike LoginViewModel.
        return new LoginViewModel2(
                (AuthenticationRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AuthenticationRepository.class), null, null),
                (AccountEssentials)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null),
                AndroidScopeExtensions.appContext($this$viewModel)
        );
    }

    public LoginViewModelDefinition() {
        super(2);
    }
}
