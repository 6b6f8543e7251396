package app.koin;

import androidx.lifecycle.SavedStateHandle;

import app.functional.Function2;

import app.viewmodel.TakePhotoViewModel;

import resources.BrandedResourceProvider;

import functions.Lambda;
import functions.Reflection;

import intrinsics.ChannelKt;
import intrinsics.Intrinsics;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Koin viewModel definition that builds TakePhotoViewModel from a resolved value, saved state and
 * branded resources.
 */
public final class TransferViewModelModule extends Lambda implements Function2
{
    public static final TransferViewModelModule INSTANCE;

    public TransferViewModelModule()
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
        // Unlike the other view models, the ChannelKt.resolve value comes first here, as this
        // constructor expects.
        return new TakePhotoViewModel(ChannelKt.resolve($this$viewModel), (SavedStateHandle) $this$viewModel.get(Reflection.kotlinClass(SavedStateHandle.class), null, null), (BrandedResourceProvider) $this$viewModel.get(Reflection.kotlinClass(BrandedResourceProvider.class), null, null));
    }
    
    static
    {
        INSTANCE = new TransferViewModelModule();
    }
}
