package app.di.domain;

import app.backup.BackupPreferences;

import xi.e0_2;
import xi.y0_2;

/**
 * Builds BackupPreferences from a value obtained through y0_2.d on the scope.
 */
public final class BackupDataStoreProvider extends oi.i_2 implements ni.p {

   public static final BackupDataStoreProvider instance = new BackupDataStoreProvider();

   public BackupDataStoreProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      return new BackupPreferences(y0_2.d($this$single));
   }
}
