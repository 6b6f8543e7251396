/*
 * Koin factory function that returns a new BackupFolderMapper, which needs no dependencies from
 * the scope.
 */
package app.di.domain;

import app.backup.mapper.BackupFolderMapper;

import xi.e0_2;

public final class BackupGatewayProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupGatewayProvider INSTANCE = new BackupGatewayProvider();

   public BackupGatewayProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // Neither the scope nor the parameters feed the mapper, so each invoke simply constructs a
      // fresh one.
      return new BackupFolderMapper();
   }
}
