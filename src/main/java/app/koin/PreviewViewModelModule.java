/*
 * Builds a SlideshowViewModel from a SavedStateHandle, the app.briefcase.files FileRepository and
 * the ExplorerBottomSheet. These are the same three dependencies, in the same order, that
 * FileViewModelModule and FolderViewModelModule pass.
 */
package app.koin;

import androidx.lifecycle.SavedStateHandle;

import app.briefcase.files.FileRepository;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import app.viewmodel.SlideshowViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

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
        // Rejects a null receiver or parameter holder before any resolution takes place.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are evaluated left to right, so the SavedStateHandle lookup runs first. The
        // first lookup that lacks a definition throws, and the later ones are never attempted.
        return new SlideshowViewModel((SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (FileRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FileRepository.class), null, null), (ExplorerBottomSheet) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ExplorerBottomSheet.class), null, null));
    }
    
    static
    {
        INSTANCE = new PreviewViewModelModule();
    }
}
