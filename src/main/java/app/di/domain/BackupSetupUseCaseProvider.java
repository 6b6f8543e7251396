/*
 * Koin factory function that builds app.backup.repository.BackupRepository from the local and
 * remote backup data sources, a named TwoWayConverter and a fresh CacheStore.
 */
package app.di.domain;

import app.backup.BackupLocalDataSource;

import app.convert.TwoWayConverter;

import app.di4.AppModuleHolder;

import backup.remote.BackupRemoteDataSource;

import stores.CacheStore;

import xi.e0_2;

public final class BackupSetupUseCaseProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupSetupUseCaseProvider INSTANCE = new BackupSetupUseCaseProvider();

   public BackupSetupUseCaseProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // The local and remote sources are resolved by type without qualifiers, so their default
      // definitions are used.
      BackupLocalDataSource dataStore = (BackupLocalDataSource)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupLocalDataSource.class), null, null);
      BackupRemoteDataSource remoteDataSource = (BackupRemoteDataSource)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupRemoteDataSource.class), null, null);
      // The converter is the only named dependency here, and its registration must use this exact
      // string.
      org.koin.core.qualifier.Qualifier mapperQualifier = org.koin.core.qualifier.QualifierKt.named("qualifier_backup_setup_mapper");
      TwoWayConverter mapper = (TwoWayConverter)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TwoWayConverter.class), mapperQualifier, null);
      org.koin.core.module.Module module = AppModuleHolder.appModule;
      // Created here rather than resolved, so each invoke gives its repository its own cache that
      // no other object reaches through the container.
      CacheStore cache = new CacheStore();
      return new app.backup.repository.BackupRepository(dataStore, remoteDataSource, mapper, cache);
   }
}
