package app.di.domain;

import backup.scan.BackupScanner;
import backup.scan.FileScanner;

import oi.w_2;

import app.script.p4_2;

import xi.e0_2;

/**
 * Combines two BackupScanner bindings into one FileScanner. Both share a type, so only their
 * qualifiers tell them apart.
 */
public final class BackupScannerCompositeProvider extends oi.i_2 implements ni.p {

   public static final BackupScannerCompositeProvider instance = new BackupScannerCompositeProvider();

   public BackupScannerCompositeProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      qk.b_2 documentQualifier = p4_2.z("qualifier_backup_document_scanner");
      BackupScanner documentScanner = (BackupScanner) $this$single.a(w_2.a(BackupScanner.class), documentQualifier, null);
      qk.b_2 mediaQualifier = p4_2.z("qualifier_backup_media_scanner");
      BackupScanner mediaScanner = (BackupScanner) $this$single.a(w_2.a(BackupScanner.class), mediaQualifier, null);
      // The document scanner is passed first and the media scanner second, matching the
      // FileScanner constructor order.
      return new FileScanner(documentScanner, mediaScanner);
   }
}
