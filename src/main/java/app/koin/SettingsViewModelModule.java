package app.koin;

import androidx.lifecycle.SavedStateHandle;

import app.analytics2.ViewAnalytics;

import app.briefcase.files.FileRepository;

import app.explorer2.ExplorerBottomSheet;

import app.functional.Function2;

import app.viewmodel.FileDetailsViewModel;

import account.sync.AccountEssentials;

import functions.Lambda;
import functions.Reflection;

import intrinsics.ChannelKt;
import intrinsics.Intrinsics;

import parameter.ParametersHolder;

import scope.Scope;

/**
 * Koin viewModel definition that builds the file details view model from saved state, repository,
 * analytics, bottom sheet and account essentials.
 */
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
        Intrinsics.checkParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkParameter(it, "it");
        // Six arguments in constructor order; the last is whatever ChannelKt.resolve returns for
        // this scope.
        return new FileDetailsViewModel((SavedStateHandle) $this$viewModel.get(Reflection.kotlinClass(SavedStateHandle.class), null, null), (FileRepository) $this$viewModel.get(Reflection.kotlinClass(FileRepository.class), null, null), (ViewAnalytics) $this$viewModel.get(Reflection.kotlinClass(ViewAnalytics.class), null, null), (ExplorerBottomSheet) $this$viewModel.get(Reflection.kotlinClass(ExplorerBottomSheet.class), null, null), (AccountEssentials) $this$viewModel.get(Reflection.kotlinClass(AccountEssentials.class), null, null), ChannelKt.resolve($this$viewModel));
    }
    
    static
    {
        INSTANCE = new SettingsViewModelModule();
    }
}
