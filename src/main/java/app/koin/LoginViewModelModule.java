/*
 * Builds a SortOptionsViewModel from the app.briefcase.files FileRepository and the
 * ExplorerBottomSheet resolved from the view-model scope. No SavedStateHandle or Application is
 * involved in this graph.
 */
package app.koin;

import app.briefcase.files.FileRepository;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import app.viewmodel.SortOptionsViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class LoginViewModelModule extends Lambda implements Function2
{
    public static final LoginViewModelModule INSTANCE;

    public LoginViewModelModule()
    {
        super(2);
    }

    @Override
    public final Object invoke(final Object receiver, final Object params)
    {
        final Scope $this$viewModel = (Scope) receiver;
        final ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Two unqualified lookups run in constructor order. If either the FileRepository or the
        // ExplorerBottomSheet has no definition, Koin throws and no view model is returned.
        return new SortOptionsViewModel((FileRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FileRepository.class), null, null), (ExplorerBottomSheet) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ExplorerBottomSheet.class), null, null));
    }
    
    static
    {
        INSTANCE = new LoginViewModelModule();
    }
}
