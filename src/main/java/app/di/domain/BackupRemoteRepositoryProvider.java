/*
 * Koin factory function that builds a RemoteBackupDataSource by combining the named
 * RemoteBackupApi with the default ResponseMapper from its scope.
 */
package app.di.domain;

import backup.remote.RemoteBackupApi;
import backup.remote.RemoteBackupDataSource;

import app.login.ResponseMapper;

import xi.e0_2;

public final class BackupRemoteRepositoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupRemoteRepositoryProvider instance = new BackupRemoteRepositoryProvider();

   public BackupRemoteRepositoryProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // This name must match the one the RemoteBackupApi is registered under. An unqualified
      // RemoteBackupApi definition would not satisfy this lookup.
      org.koin.core.qualifier.Qualifier qualifier = org.koin.core.qualifier.QualifierKt.named("qualifier_backup_remote_api");
      RemoteBackupApi api = (RemoteBackupApi)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RemoteBackupApi.class), qualifier, null);
      // The mapper is looked up without a qualifier, so the default ResponseMapper is used.
      ResponseMapper mapper = (ResponseMapper)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ResponseMapper.class), null, null);
      // The api comes first and the mapper second, matching the constructor's positional order.
      return new RemoteBackupDataSource(api, mapper);
   }
}
