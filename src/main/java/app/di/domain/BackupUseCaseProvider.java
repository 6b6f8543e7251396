/*
 * Koin factory function that builds a BackupUsecase from the default EntityLookupBlock and a named
 * AnalyticsGateway, both resolved from its scope.
 */
package app.di.domain;

import app.backup.repository.EntityLookupBlock;

import app.backup2.BackupUsecase;

import app.maintenance.AnalyticsGateway;

import xi.e0_2;

public final class BackupUseCaseProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupUseCaseProvider INSTANCE = new BackupUseCaseProvider();

   public BackupUseCaseProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      EntityLookupBlock repository = (EntityLookupBlock) $this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EntityLookupBlock.class), null, null);
      // The gateway is looked up by this name, so an unqualified AnalyticsGateway would not be
      // picked up, and get throws if no gateway is registered under the name.
      org.koin.core.qualifier.Qualifier analyticsQual = org.koin.core.qualifier.QualifierKt.named("qualifier_backup_analytics_gateway");
      AnalyticsGateway analyticsGateway = (AnalyticsGateway)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnalyticsGateway.class), analyticsQual, null);
      org.koin.core.module.Module module = DomainModule.module;
      e0_2.j(repository, "repository");
      e0_2.j(analyticsGateway, "backAnalyticsGateway");
      // The repository comes first and the analytics gateway second, matching the constructor's
      // positional order.
      return new BackupUsecase(repository, analyticsGateway);
   }
}
