package app.di.domain;

import app.backup.mapper.BackupFolderMapper;

import xi.e0_2;

/**
 * Supplies a BackupFolderMapper with no dependencies.
 */
public final class BackupGatewayProvider extends oi.i_2 implements ni.p {

   public static final BackupGatewayProvider INSTANCE = new BackupGatewayProvider();

   public BackupGatewayProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      return new BackupFolderMapper();
   }
}
