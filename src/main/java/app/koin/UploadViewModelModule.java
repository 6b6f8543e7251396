package app.koin;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import app.viewmodel.MenuBottomSheetViewModel;

import functions.Lambda;
import functions.Reflection;

import intrinsics.Intrinsics;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Koin viewModel definition; the upload view model depends only on the shared bottom sheet.
 */
public final class UploadViewModelModule extends Lambda implements Function2
{
    public static final UploadViewModelModule INSTANCE;

    public UploadViewModelModule()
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
        // The bottom sheet is resolved as the scope's single instance, so it is shared with other
        // view models.
        return new MenuBottomSheetViewModel((ExplorerBottomSheet) $this$viewModel.get(Reflection.kotlinClass(ExplorerBottomSheet.class), null, null));
    }
    
    static
    {
        INSTANCE = new UploadViewModelModule();
    }
}
