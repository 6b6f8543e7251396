/*
 * Creates a TakePhotoViewModel from the Android Application, the SavedStateHandle and a
 * BrandedResourceProvider. Unlike most of the view-model factories here, it uses no repository and
 * no ExplorerBottomSheet.
 */
package app.koin;

import androidx.lifecycle.SavedStateHandle;

import app.functional.Function2;

import app.viewmodel.TakePhotoViewModel;

import resources.BrandedResourceProvider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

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
        // These null checks come before any resolution.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Application is fetched first, so a missing Android context fails before the scope
        // lookups. BrandedResourceProvider is requested only by this factory among these
        // definitions.
        return new TakePhotoViewModel(ModuleExtKt.androidApplication($this$viewModel), (SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (BrandedResourceProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(BrandedResourceProvider.class), null, null));
    }
    
    static
    {
        INSTANCE = new TransferViewModelModule();
    }
}
