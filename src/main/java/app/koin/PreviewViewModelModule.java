package app.koin;

import androidx.lifecycle.SavedStateHandle;

import app.briefcase.files.FileRepository;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import app.viewmodel.SlideshowViewModel;

import functions.Lambda;
import functions.Reflection;

import intrinsics.Intrinsics;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Koin viewModel definition that builds the slideshow view model for previews.
 */
public final class PreviewViewModelModule extends Lambda implements Function2
{
    public static final PreviewViewModelModule INSTANCE;

    public PreviewViewModelModule()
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
        return new SlideshowViewModel((SavedStateHandle) $this$viewModel.get(Reflection.kotlinClass(SavedStateHandle.class), null, null), (FileRepository) $this$viewModel.get(Reflection.kotlinClass(FileRepository.class), null, null), (ExplorerBottomSheet) $this$viewModel.get(Reflection.kotlinClass(ExplorerBottomSheet.class), null, null));
    }
    
    static
    {
        INSTANCE = new PreviewViewModelModule();
    }
}
