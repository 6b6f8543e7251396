/*
 * Koin factory function that builds BackupPreferences from a value derived from its scope.
 */
package app.di.domain;

import app.backup.BackupPreferences;

import xi.e0_2;
import xi.y0_2;

public final class BackupDataStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupDataStoreProvider instance = new BackupDataStoreProvider();

   public BackupDataStoreProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // Unlike BackupLocalDataStoreProvider, which passes a resolved Context, this passes whatever
      // y0_2.d returns for this scope, and nothing else is resolved.
      return new BackupPreferences(y0_2.d($this$single));
   }
}
