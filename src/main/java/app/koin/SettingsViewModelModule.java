/*
 * Assembles a FileDetailsViewModel from a SavedStateHandle, the app.briefcase.files
 * FileRepository, ViewAnalytics, the ExplorerBottomSheet, AccountEssentials and the Android
 * Application. At six arguments, this is the widest view-model graph among these factories.
 */
package app.koin;

import androidx.lifecycle.SavedStateHandle;

import app.analytics2.ViewAnalytics;

import app.briefcase.files.FileRepository;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import app.viewmodel.FileDetailsViewModel;

import account.sync.AccountEssentials;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class SettingsViewModelModule extends Lambda implements Function2
{
    public static final SettingsViewModelModule INSTANCE;

    public SettingsViewModelModule()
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
        // The six arguments are produced left to right in constructor order: five through
        // unqualified scope lookups and the last through androidApplication. The first failing
        // step throws and the rest do not run. ViewAnalytics and AccountEssentials are requested
        // only here among these definitions, so they must be visible from the view-model scope.
        return new FileDetailsViewModel((SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), (FileRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FileRepository.class), null, null), (ViewAnalytics) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ViewAnalytics.class), null, null), (ExplorerBottomSheet) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ExplorerBottomSheet.class), null, null), (AccountEssentials) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null), ModuleExtKt.androidApplication($this$viewModel));
    }
    
    static
    {
        INSTANCE = new SettingsViewModelModule();
    }
}
