package app.koin;

import androidx.lifecycle.SavedStateHandle;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import app.viewmodel.FilePreviewScreenViewModel;

import functions.Lambda;
import functions.Reflection;

import intrinsics.ChannelKt;
import intrinsics.Intrinsics;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Koin viewModel definition for search; it needs no file repository, only saved state and the
 * bottom sheet.
 */
public final class SearchViewModelModule extends Lambda implements Function2
{
    public static final SearchViewModelModule INSTANCE;

    public SearchViewModelModule()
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
        // The last argument comes from ChannelKt.resolve on the same scope as the other
        // dependencies.
        return new FilePreviewScreenViewModel((SavedStateHandle) $this$viewModel.get(Reflection.kotlinClass(SavedStateHandle.class), null, null), (ExplorerBottomSheet) $this$viewModel.get(Reflection.kotlinClass(ExplorerBottomSheet.class), null, null), ChannelKt.resolve($this$viewModel));
    }
    
    static
    {
        INSTANCE = new SearchViewModelModule();
    }
}
