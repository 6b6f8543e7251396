/*
 * View-model factory for Koin that builds a BriefcaseExplorerViewModel from the scope's
 * FileRepository, ExplorerBottomSheet and SavedStateHandle, plus the Android Application.
 */
package app.koin;

import androidx.lifecycle.SavedStateHandle;

import app.briefcase.files.FileRepository;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import app.viewmodel.BriefcaseExplorerViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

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
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are resolved left to right in constructor order. Each get throws if its type
        // has no unqualified definition, and androidApplication throws if Koin was started without
        // an Application context, so the view model is built only when all four steps succeed.
        return new BriefcaseExplorerViewModel((FileRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FileRepository.class), null, null), (ExplorerBottomSheet) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ExplorerBottomSheet.class), null, null), (SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), ModuleExtKt.androidApplication($this$viewModel));
    }
    
    static
    {
        INSTANCE = new ExplorerViewModelModule();
    }
}
