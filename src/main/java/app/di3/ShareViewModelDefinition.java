/*
 * Builds a LoginViewModel from the Koin-held Android Context, the AuthenticationRepository binding
 * and AccountEssentials, all taken from the receiver scope. The context comes first in the
 * argument list here, unlike the LoginViewModel2 definition.
 */
package app.di3;

import account.sync.AccountEssentials;

import app.auth.usecase.AuthenticationRepository;

import app.authentication.viewmodel.LoginViewModel;

import app.functional.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import org.koin.android.ext.koin.ModuleExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class ShareViewModelDefinition extends Lambda implements Function2 {
    public static final ShareViewModelDefinition INSTANCE = new ShareViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Evaluation runs context, repository, then AccountEssentials. A Koin application without
        // an Android context therefore throws before either binding is resolved.
        return new LoginViewModel(
                ModuleExtKt.androidContext($this$viewModel),
                (AuthenticationRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AuthenticationRepository.class), null, null),
                (AccountEssentials)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null)
        );
    }

    public ShareViewModelDefinition() {
        super(2);
    }
}
