/*
 * Koin factory function that assembles a CreateBackupFolderViewModel. invoke resolves the
 * repository, account data, brand manager, saved state and branded resources from the receiving
 * scope, then passes them to the constructor together with a value from y0_2.c. Every lookup is
 * unqualified, so each dependency comes from its default definition, and any missing one makes get
 * throw before the view model exists.
 */
package app.di.domain;


import account.sync.AccountEssentials;

import app.backup2.BackupRepository;

import app.backup3.BrandedResources;

import app.branding.BrandManager;

import backup.viewmodel.CreateBackupFolderViewModel;

import xi.e0_2;
import xi.y0_2;

public final class BackupOverviewViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupOverviewViewModelProvider instance = new BackupOverviewViewModelProvider();

   public BackupOverviewViewModelProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$viewModel = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$viewModel, "$this$viewModel");
      e0_2.j(it, "it");
      BackupRepository repository = (BackupRepository)$this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupRepository.class), null, null);

      AccountEssentials accountEssentials = (AccountEssentials)$this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null);

      BrandManager brandManager = (BrandManager) $this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BrandManager.class), null, null);

      // The SavedStateHandle is taken from the same scope as the other values rather than built
      // here, so the view model gets whichever handle that scope supplies.
      androidx.lifecycle.SavedStateHandle savedStateHandle = (androidx.lifecycle.SavedStateHandle) $this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(androidx.lifecycle.SavedStateHandle.class), null, null);

      BrandedResources resources = (BrandedResources) $this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BrandedResources.class), null, null);

      // Arguments are positional and must follow the constructor's order. The last one is whatever
      // y0_2.c returns for this scope.
      return new CreateBackupFolderViewModel(repository, accountEssentials, brandManager, savedStateHandle, resources, y0_2.c($this$viewModel));
   }
}
