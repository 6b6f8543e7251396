/*
 * Koin factory function that builds a LocalBackupDataSource from two named dependencies: the
 * backup DAO and the local BackupPreferences store. Both qualifier strings must match their
 * registrations exactly, or get throws.
 */
package app.di.domain;

import app.backup.BackupPreferences;
import app.backup.BackupRunDao;
import app.backup.LocalBackupDataSource;

import xi.e0_2;

public final class BackupRepositoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupRepositoryProvider instance = new BackupRepositoryProvider();

   public BackupRepositoryProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // The DAO is requested by this name, so it must be registered as a BackupRunDao under the
      // same string.
      org.koin.core.qualifier.Qualifier daoQualifier = org.koin.core.qualifier.QualifierKt.named("qualifier_backup_database_dao");
      BackupRunDao dao = (BackupRunDao) $this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupRunDao.class), daoQualifier, null);
      // A named BackupPreferences is required here, separate from the unqualified one that other
      // factories in this package resolve.
      org.koin.core.qualifier.Qualifier storeQualifier = org.koin.core.qualifier.QualifierKt.named("qualifier_backup_local_data_store");
      BackupPreferences preferences = (BackupPreferences) $this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupPreferences.class), storeQualifier, null);
      // The DAO comes first and the preferences second, as the constructor takes them.
      return new LocalBackupDataSource(dao, preferences);
   }
}
