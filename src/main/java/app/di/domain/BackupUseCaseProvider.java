package app.di.domain;

import app.backup.repository.BackupRepository2;

import app.backup2.BackupUsecase;

import app.maintenance.AnalyticsGateway;

import oi.w_2;

import app.script.p4_2;

import xi.e0_2;

/**
 * Builds BackupUsecase from the repository and the analytics gateway, which is resolved under the
 * backup analytics qualifier.
 */
public final class BackupUseCaseProvider extends oi.i_2 implements ni.p {

   public static final BackupUseCaseProvider INSTANCE = new BackupUseCaseProvider();

   public BackupUseCaseProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      BackupRepository2 repository = (BackupRepository2) $this$single.a(w_2.a(BackupRepository2.class), null, null);
      qk.b_2 analyticsQual = p4_2.z("qualifier_backup_analytics_gateway");
      AnalyticsGateway analyticsGateway = (AnalyticsGateway)$this$single.a(w_2.a(AnalyticsGateway.class), analyticsQual, null);
      ok.a_2 module = DomainModule.module;
      // The names passed with each value label them for e0_2.j before they reach the constructor.
      e0_2.j(repository, "repository");
      e0_2.j(analyticsGateway, "backAnalyticsGateway");
      return new BackupUsecase(repository, analyticsGateway);
   }
}
