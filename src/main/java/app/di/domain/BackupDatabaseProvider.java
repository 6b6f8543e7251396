package app.di.domain;

import com.calrizo.backup.data.database.BackupDatabase;

import oi.w_2;

import app.script.p4_2;

import xi.e0_2;

/**
 * Supplies the backup DAO, taken from the database bound under the backup database qualifier.
 */
public final class BackupDatabaseProvider extends oi.i_2 implements ni.p {

   public static final BackupDatabaseProvider instance = new BackupDatabaseProvider();

   public BackupDatabaseProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      qk.b_2 qualifier = p4_2.z("qualifier_database_backup_db");
      // The DAO comes from the resolved database instance, so both share one database.
      return ((BackupDatabase) $this$single.a(w_2.a(BackupDatabase.class), qualifier, null)).backupDao();
   }
}
