package app.koin;

import androidx.lifecycle.SavedStateHandle;

import app.briefcase.files.FileRepository;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import app.viewmodel.FolderViewModel;

import functions.Lambda;
import functions.Reflection;

import intrinsics.Intrinsics;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Koin viewModel definition; each folder view model gets a fresh SavedStateHandle from the scope.
 */
public final class FolderViewModelModule extends Lambda implements Function2
{
    public static final FolderViewModelModule INSTANCE;

    public FolderViewModelModule()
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
        // The arguments are saved state, repository, then bottom sheet, matching the constructor
        // order.
        return new FolderViewModel((SavedStateHandle) $this$viewModel.get(Reflection.kotlinClass(SavedStateHandle.class), null, null), (FileRepository) $this$viewModel.get(Reflection.kotlinClass(FileRepository.class), null, null), (ExplorerBottomSheet) $this$viewModel.get(Reflection.kotlinClass(ExplorerBottomSheet.class), null, null));
    }
    
    static
    {
        INSTANCE = new FolderViewModelModule();
    }
}
