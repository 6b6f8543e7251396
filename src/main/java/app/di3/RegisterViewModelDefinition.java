/*
 * Builds a ResetPasswordViewModel from the scope's AuthenticationRepository and AccountEssentials
 * bindings and the Koin-held Android Context. The argument order is the same as in
 * LoginViewModelDefinition, and the parameters holder passes nothing to the view model.
 */
package app.di3;

import account.sync.AccountEssentials;

import app.auth.usecase.AuthenticationRepository;

import app.authentication.viewmodel.ResetPasswordViewModel;

import app.functional.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import org.koin.android.ext.koin.ModuleExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterViewModelDefinition extends Lambda implements Function2 {
    public static final RegisterViewModelDefinition INSTANCE = new RegisterViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are evaluated left to right. A missing binding or an absent Android context
        // throws from Koin before the view model is constructed.
        return new ResetPasswordViewModel(
                (AuthenticationRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AuthenticationRepository.class), null, null),
                (AccountEssentials) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null),
                ModuleExtKt.androidContext($this$viewModel)
        );
    }

    public RegisterViewModelDefinition() {
        super(2);
    }
}
