/*
 * Koin factory function for SollaNorViewModel. Each invoke resolves six dependencies from the
 * receiving scope, each by type and with no qualifier, and passes them to the constructor together
 * with the value from y0_2.c. Because the lookups are unqualified, the BackupPreferences used here
 * is the default definition, not the named local store that BackupRepositoryProvider uses.
 */
package app.di.domain;


import app.analytics2.ViewAnalytics;

import app.backup.BackupPreferences;

import app.backup2.BackupRepository;

import app.backup3.BrandedResources;

import account.sync.AccountEssentials;

import backup.viewmodel.SollaNorViewModel;

import xi.e0_2;
import xi.y0_2;

/**
 * Builds SollaNorViewModel from the repository, analytics, account data, preferences, state
 * holder and branded resources.
 */
public final class BackupRestoreViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   /**
    * Holds no state, so one shared instance can serve every invoke.
    */
   public static final BackupRestoreViewModelProvider instance = new BackupRestoreViewModelProvider();

   public BackupRestoreViewModelProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$viewModel = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$viewModel, "$this$viewModel");
      e0_2.j(it, "it");
      BackupRepository repository = (BackupRepository) $this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupRepository.class), null, null);

      ViewAnalytics analytics = (ViewAnalytics)$this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ViewAnalytics.class), null, null);

      AccountEssentials accountEssentials = (AccountEssentials)$this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null);

      // Unqualified, so this picks the default BackupPreferences definition. A definition
      // registered only under a name would not match, and get would throw.
      BackupPreferences preferences = (BackupPreferences) $this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupPreferences.class), null, null);

      androidx.lifecycle.SavedStateHandle savedStateHandle = (androidx.lifecycle.SavedStateHandle)$this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(androidx.lifecycle.SavedStateHandle.class), null, null);

      BrandedResources resources = (BrandedResources)$this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BrandedResources.class), null, null);

      // The seven arguments are positional, so any change to the constructor's parameter list must
      // be mirrored here in the same order.
      return new SollaNorViewModel(repository, analytics, accountEssentials, preferences, savedStateHandle, resources, y0_2.c($this$viewModel));
   }
}
