/*
 * Builds a MenuBottomSheetViewModel from the ExplorerBottomSheet alone, the smallest view-model
 * graph among these factories.
 */
package app.koin;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import app.viewmodel.MenuBottomSheetViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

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
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // A single unqualified lookup, so the view model is built only when the scope has an
        // ExplorerBottomSheet definition. BrandContextModule is the one factory here that
        // constructs such an object.
        return new MenuBottomSheetViewModel((ExplorerBottomSheet) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ExplorerBottomSheet.class), null, null));
    }
    
    static
    {
        INSTANCE = new UploadViewModelModule();
    }
}
