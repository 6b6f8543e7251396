package app.di.domain;

import android.content.Context;

import app.backup.scan.MediaFileScanner;

import backup.legacy.LegacyBackupCrudHelper;

import oi.w_2;

import xi.e0_2;

/**
 * Supplies MediaFileScanner, built from the same unqualified Context and LegacyBackupCrudHelper as
 * the document scanner.
 */
public final class BackupScannerProvider extends oi.i_2 implements ni.p {

   public static final BackupScannerProvider instance = new BackupScannerProvider();

   public BackupScannerProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      return new MediaFileScanner((Context)$this$single.a(w_2.a(Context.class), null, null), (LegacyBackupCrudHelper)$this$single.a(w_2.a(LegacyBackupCrudHelper.class), null, null));
   }
}
