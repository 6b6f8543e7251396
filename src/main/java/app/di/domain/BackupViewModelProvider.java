package app.di.domain;

import androidx.lifecycle.o0_2;

import app.backup2.BackupRepository;

import app.backup3.BrandedResources;

import backup.viewmodel.BackupViewModel;

import oi.w_2;

import xi.e0_2;
import xi.y0_2;

/**
 * Builds BackupViewModel from values resolved in the view-model scope. The last argument comes
 * from y0_2.c on that scope.
 */
public final class BackupViewModelProvider extends oi.i_2 implements ni.p {

   public static final BackupViewModelProvider instance = new BackupViewModelProvider();

   public BackupViewModelProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$viewModel = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$viewModel, "$this$viewModel");
      e0_2.j(it, "it");

      BackupRepository repository = (BackupRepository)$this$viewModel.a(w_2.a(BackupRepository.class), null, null);
      // The o0_2 instance is resolved from the same scope, so it belongs to this view model.
      o0_2 savedStateHandle = (o0_2)$this$viewModel.a(w_2.a(o0_2.class), null, null);
      BrandedResources resources = (BrandedResources)$this$viewModel.a(w_2.a(BrandedResources.class), null, null);
      return new BackupViewModel(repository, savedStateHandle, resources, y0_2.c($this$viewModel));
   }
}
