/*
 * Koin factory function that combines two BackupScanner definitions, one named for documents and
 * one for media, into a single FileScanner.
 */
package app.di.domain;

import backup.scan.BackupScanner;
import backup.scan.FileScanner;

import xi.e0_2;

public final class BackupScannerCompositeProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupScannerCompositeProvider instance = new BackupScannerCompositeProvider();

   public BackupScannerCompositeProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // Both scanners share the BackupScanner type, so only these names tell them apart. Swapping
      // the two strings would swap the scanners' roles inside FileScanner.
      org.koin.core.qualifier.Qualifier documentQualifier = org.koin.core.qualifier.QualifierKt.named("qualifier_backup_document_scanner");
      BackupScanner documentScanner = (BackupScanner) $this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupScanner.class), documentQualifier, null);
      org.koin.core.qualifier.Qualifier mediaQualifier = org.koin.core.qualifier.QualifierKt.named("qualifier_backup_media_scanner");
      BackupScanner mediaScanner = (BackupScanner) $this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupScanner.class), mediaQualifier, null);
      // The document scanner goes first and the media scanner second, because FileScanner takes
      // them by position.
      return new FileScanner(documentScanner, mediaScanner);
   }
}
