package app.di.domain;


import app.backup2.BackupRepository;

import app.backup3.BrandedResources;

import backup.viewmodel.SollaNorConfigureScreenViewModel;

import xi.e0_2;
import xi.y0_2;

/**
 * Builds SollaNorConfigureScreenViewModel from values resolved in the view-model scope. The last argument comes
 * from y0_2.c on that scope.
 */
public final class BackupViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupViewModelProvider instance = new BackupViewModelProvider();

   public BackupViewModelProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$viewModel = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$viewModel, "$this$viewModel");
      e0_2.j(it, "it");

      BackupRepository repository = (BackupRepository)$this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupRepository.class), null, null);
      // The androidx.lifecycle.SavedStateHandle instance is resolved from the same scope, so it belongs to this view model.
      androidx.lifecycle.SavedStateHandle savedStateHandle = (androidx.lifecycle.SavedStateHandle)$this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(androidx.lifecycle.SavedStateHandle.class), null, null);
      BrandedResources resources = (BrandedResources)$this$viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BrandedResources.class), null, null);
      return new SollaNorConfigureScreenViewModel(repository, savedStateHandle, resources, y0_2.c($this$viewModel));
   }
}
