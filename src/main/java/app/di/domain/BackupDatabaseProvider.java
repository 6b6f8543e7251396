/*
 * Koin factory function that exposes the backup DAO. It resolves the BackupDatabase registered
 * under a named qualifier and returns that database's backupDao().
 */
package app.di.domain;

import com.calrizo.backup.data.database.BackupDatabase;

import xi.e0_2;

public final class BackupDatabaseProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupDatabaseProvider instance = new BackupDatabaseProvider();

   public BackupDatabaseProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // Must match the database's registration name exactly. With no match, get throws rather than
      // falling back to an unqualified database.
      org.koin.core.qualifier.Qualifier qualifier = org.koin.core.qualifier.QualifierKt.named("qualifier_database_backup_db");
      // The result is the DAO, not the database, so consumers of this definition depend only on
      // backupDao().
      return ((BackupDatabase) $this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupDatabase.class), qualifier, null)).backupDao();
   }
}
