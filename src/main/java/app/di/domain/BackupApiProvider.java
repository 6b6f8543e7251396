package app.di.domain;

import backup.remote.RemoteBackupApi;

import oi.w_2;

import vk.y;

import app.script.p4_2;

import xi.e0_2;

/**
 * Creates the RemoteBackupApi from the Retrofit instance bound under the network qualifier.
 */
public final class BackupApiProvider extends oi.i_2 implements ni.p {

   public static final BackupApiProvider instance = new BackupApiProvider();

   public BackupApiProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      qk.b_2 qualifier = p4_2.z("qualifier_network_retrofit");
      y retrofit = (y)$this$single.a(w_2.a(y.class), qualifier, null);
      // Retrofit builds the implementation from the interface's annotations, so a bad interface
      // declaration fails here.
      Object api = retrofit.b(RemoteBackupApi.class);
      e0_2.i(api, "get<Retrofit>(named(QUAL…e(IBackupApi::class.java)");
      return (RemoteBackupApi)(api);
   }
}
