package app.koin;

import androidx.lifecycle.SavedStateHandle;

import app.briefcase.files.FileRepository;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import app.viewmodel.BriefcaseExplorerViewModel;

import functions.Lambda;
import functions.Reflection;

import intrinsics.ChannelKt;
import intrinsics.Intrinsics;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Koin viewModel definition; every explorer view model gets its own SavedStateHandle from the
 * scope.
 */
public final class ExplorerViewModelModule extends Lambda implements Function2
{
    public static final ExplorerViewModelModule INSTANCE;

    public ExplorerViewModelModule()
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
        // The argument order must follow the constructor: repository, bottom sheet, saved state,
        // then the value from ChannelKt.resolve.
        return new BriefcaseExplorerViewModel((FileRepository) $this$viewModel.get(Reflection.kotlinClass(FileRepository.class), null, null), (ExplorerBottomSheet) $this$viewModel.get(Reflection.kotlinClass(ExplorerBottomSheet.class), null, null), (SavedStateHandle) $this$viewModel.get(Reflection.kotlinClass(SavedStateHandle.class), null, null), ChannelKt.resolve($this$viewModel));
    }
    
    static
    {
        INSTANCE = new ExplorerViewModelModule();
    }
}
