/*
 * Builds a ChallengeViewModel from the AuthenticationRepository and AccountEssentials bindings, a
 * SavedStateHandle and the Android Context, all drawn from the receiver scope. The
 * SavedStateHandle is requested from the scope by class, not read from the parameters holder, so
 * the scope must be able to supply one.
 */
package app.di3;

import account.sync.AccountEssentials;

import androidx.lifecycle.SavedStateHandle;

import app.auth.usecase.AuthenticationRepository;

import app.authentication.viewmodel.ChallengeViewModel;

import app.functional.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import org.koin.android.ext.koin.ModuleExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class StateViewModelDefinition extends Lambda implements Function2 {
    public static final StateViewModelDefinition INSTANCE = new StateViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolution follows the argument list: repository, AccountEssentials, SavedStateHandle,
        // then context. The first one that cannot be resolved stops the rest.
        return new ChallengeViewModel((AuthenticationRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AuthenticationRepository.class), null, null), (AccountEssentials)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null), (SavedStateHandle)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), ModuleExtKt.androidContext($this$viewModel));
    }

    public StateViewModelDefinition() {
        super(2);
    }
}
