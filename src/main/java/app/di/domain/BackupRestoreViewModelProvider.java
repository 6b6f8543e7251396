package app.di.domain;

import androidx.lifecycle.o0_2;

import app.analytics2.ViewAnalytics;

import app.backup.BackupPreferences;

import app.backup2.BackupRepository;

import app.backup3.BrandedResources;

import account.sync.AccountEssentials;

import backup.viewmodel.SollaNorViewModel;

import oi.w_2;

import xi.e0_2;
import xi.y0_2;

/**
 * Builds SollaNorViewModel from the repository, analytics, account data, preferences, state
 * holder and branded resources.
 */
public final class BackupRestoreViewModelProvider extends oi.i_2 implements ni.p {

   public static final BackupRestoreViewModelProvider instance = new BackupRestoreViewModelProvider();

   public BackupRestoreViewModelProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$viewModel = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$viewModel, "$this$viewModel");
      e0_2.j(it, "it");
      BackupRepository repository = (BackupRepository) $this$viewModel.a(w_2.a(BackupRepository.class), null, null);

      ViewAnalytics analytics = (ViewAnalytics)$this$viewModel.a(w_2.a(ViewAnalytics.class), null, null);

      AccountEssentials accountEssentials = (AccountEssentials)$this$viewModel.a(w_2.a(AccountEssentials.class), null, null);

      // The preferences are resolved by type with no qualifier, unlike BackupRepositoryProvider,
      // which uses the local data store qualifier.
      BackupPreferences preferences = (BackupPreferences) $this$viewModel.a(w_2.a(BackupPreferences.class), null, null);

      o0_2 savedStateHandle = (o0_2)$this$viewModel.a(w_2.a(o0_2.class), null, null);

      BrandedResources resources = (BrandedResources)$this$viewModel.a(w_2.a(BrandedResources.class), null, null);

      // Arguments follow the constructor order, and the last one comes from y0_2.c on the scope.
      return new SollaNorViewModel(repository, analytics, accountEssentials, preferences, savedStateHandle, resources, y0_2.c($this$viewModel));
   }
}
