package app.di.domain;

import androidx.lifecycle.o0_2;

import account.sync.AccountEssentials;

import app.backup2.BackupRepository;

import app.backup3.BrandedResources;

import app.branding.BrandManager;

import backup.viewmodel.CreateBackupFolderViewModel;

import oi.w_2;

import xi.e0_2;
import xi.y0_2;

/**
 * Builds CreateBackupFolderViewModel. Every dependency is resolved by type from the view-model
 * scope.
 */
public final class BackupOverviewViewModelProvider extends oi.i_2 implements ni.p {

   public static final BackupOverviewViewModelProvider instance = new BackupOverviewViewModelProvider();

   public BackupOverviewViewModelProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$viewModel = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$viewModel, "$this$viewModel");
      e0_2.j(it, "it");
      BackupRepository repository = (BackupRepository)$this$viewModel.a(w_2.a(BackupRepository.class), null, null);

      AccountEssentials accountEssentials = (AccountEssentials)$this$viewModel.a(w_2.a(AccountEssentials.class), null, null);

      BrandManager brandManager = (BrandManager) $this$viewModel.a(w_2.a(BrandManager.class), null, null);

      o0_2 savedStateHandle = (o0_2) $this$viewModel.a(w_2.a(o0_2.class), null, null);

      BrandedResources resources = (BrandedResources) $this$viewModel.a(w_2.a(BrandedResources.class), null, null);

      // Arguments follow the constructor order. The last one comes from y0_2.c on the scope, as in
      // the other backup view models.
      return new CreateBackupFolderViewModel(repository, accountEssentials, brandManager, savedStateHandle, resources, y0_2.c($this$viewModel));
   }
}
