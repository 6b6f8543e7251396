/*
 * Koin factory function that builds a MediaFileScanner from the default Context and the default
 * LegacyBackupCrudHelper in its scope.
 */
package app.di.domain;

import android.content.Context;

import app.backup.scan.MediaFileScanner;

import backup.legacy.LegacyBackupCrudHelper;

import xi.e0_2;

public final class BackupScannerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupScannerProvider instance = new BackupScannerProvider();

   public BackupScannerProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // Both arguments are resolved inline with no qualifier, and a missing definition for either
      // makes get throw, so no scanner is built. BackupStorageProvider builds DocumentScanner from
      // the same two lookups.
      return new MediaFileScanner((Context)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null), (LegacyBackupCrudHelper)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LegacyBackupCrudHelper.class), null, null));
   }
}
