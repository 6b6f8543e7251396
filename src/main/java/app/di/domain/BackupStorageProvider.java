package app.di.domain;

import android.content.Context;

import app.backup.document.DocumentScanner;

import backup.legacy.LegacyBackupCrudHelper;

import oi.w_2;

import xi.e0_2;

/**
 * Supplies DocumentScanner, built from the scope's Context and LegacyBackupCrudHelper. Both are
 * resolved without a qualifier.
 */
public final class BackupStorageProvider extends oi.i_2 implements ni.p {

   public static final BackupStorageProvider instance = new BackupStorageProvider();

   public BackupStorageProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      return new DocumentScanner((Context)$this$single.a(w_2.a(Context.class), null, null), (LegacyBackupCrudHelper)$this$single.a(w_2.a(LegacyBackupCrudHelper.class), null, null));
   }
}
