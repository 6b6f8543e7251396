package app.koin;

import app.briefcase.files.FileRepository;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import app.viewmodel.SortOptionsViewModel;

import functions.Lambda;
import functions.Reflection;

import intrinsics.Intrinsics;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Koin viewModel definition that builds SortOptionsViewModel from the file repository and the
 * bottom sheet.
 */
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
        Intrinsics.checkParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkParameter(it, "it");
        // The repository is passed first, as the constructor expects.
        return new SortOptionsViewModel((FileRepository) $this$viewModel.get(Reflection.kotlinClass(FileRepository.class), null, null), (ExplorerBottomSheet) $this$viewModel.get(Reflection.kotlinClass(ExplorerBottomSheet.class), null, null));
    }
    
    static
    {
        INSTANCE = new LoginViewModelModule();
    }
}
