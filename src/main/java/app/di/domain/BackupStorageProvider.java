/*
 * Koin factory function that builds a DocumentScanner from the default Context and the default
 * LegacyBackupCrudHelper in its scope.
 */
package app.di.domain;

import android.content.Context;

import app.backup.document.DocumentScanner;

import backup.legacy.LegacyBackupCrudHelper;

import xi.e0_2;

public final class BackupStorageProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupStorageProvider instance = new BackupStorageProvider();

   public BackupStorageProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // These are the same two unqualified lookups that BackupScannerProvider uses for
      // MediaFileScanner. A missing definition for either makes get throw before the scanner
      // exists.
      return new DocumentScanner((Context)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null), (LegacyBackupCrudHelper)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LegacyBackupCrudHelper.class), null, null));
   }
}
