package app.di.domain;

import app.backup.BackupPreferences;
import app.backup.BackupRunDao;
import app.backup.LocalBackupDataSource;

import oi.w_2;

import app.script.p4_2;

import xi.e0_2;

/**
 * Supplies LocalBackupDataSource, built from the DAO and preferences resolved under their named
 * qualifiers.
 */
public final class BackupRepositoryProvider extends oi.i_2 implements ni.p {

   public static final BackupRepositoryProvider instance = new BackupRepositoryProvider();

   public BackupRepositoryProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      qk.b_2 daoQualifier = p4_2.z("qualifier_backup_database_dao");
      BackupRunDao dao = (BackupRunDao) $this$single.a(w_2.a(BackupRunDao.class), daoQualifier, null);
      // The preferences are looked up under the local data store qualifier, not by type alone.
      qk.b_2 storeQualifier = p4_2.z("qualifier_backup_local_data_store");
      BackupPreferences preferences = (BackupPreferences) $this$single.a(w_2.a(BackupPreferences.class), storeQualifier, null);
      return new LocalBackupDataSource(dao, preferences);
   }
}
