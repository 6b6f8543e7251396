/*
 * Creates a FilePreviewScreenViewModel from the scope's SavedStateHandle and ExplorerBottomSheet
 * plus the Android Application, with no repository involved.
 */
package app.koin;

import androidx.lifecycle.SavedStateHandle;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import app.viewmodel.FilePreviewScreenViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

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
        // These null checks come before any scope lookup or Application access.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The two get lookups are unqualified. androidApplication needs an Application to have
        // been given to Koin at startup and throws if the registered context was not one.
        return new FilePreviewScreenViewModel((SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (ExplorerBottomSheet) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ExplorerBottomSheet.class), null, null), ModuleExtKt.androidApplication($this$viewModel));
    }
    
    static
    {
        INSTANCE = new SearchViewModelModule();
    }
}
