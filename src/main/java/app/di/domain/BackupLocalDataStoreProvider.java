/*
 * Koin factory function that builds BackupPreferences directly from the Android Context resolved
 * from its scope.
 */
package app.di.domain;

import android.content.Context;

import app.backup.BackupPreferences;

import xi.e0_2;

public final class BackupLocalDataStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupLocalDataStoreProvider INSTANCE = new BackupLocalDataStoreProvider();

   public BackupLocalDataStoreProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // Unqualified lookup of the default Context. If none is registered, get throws and no
      // preferences object is built.
      Context context = (Context) $this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
      org.koin.core.module.Module module = DomainModule.module;
      e0_2.j(context, "context");
      // Built from the Context alone, whereas BackupDataStoreProvider builds the same type from a
      // different scope-derived argument.
      return new BackupPreferences(context);
   }
}
