package app.di.domain;

import backup.remote.RemoteBackupApi;
import backup.remote.RemoteBackupDataSource;

import app.login.ResponseMapper;

import oi.w_2;

import app.script.p4_2;

import xi.e0_2;

/**
 * Supplies RemoteBackupDataSource. The API is resolved by qualifier and ResponseMapper by type
 * alone.
 */
public final class BackupRemoteRepositoryProvider extends oi.i_2 implements ni.p {

   public static final BackupRemoteRepositoryProvider instance = new BackupRemoteRepositoryProvider();

   public BackupRemoteRepositoryProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      qk.b_2 qualifier = p4_2.z("qualifier_backup_remote_api");
      RemoteBackupApi api = (RemoteBackupApi)$this$single.a(w_2.a(RemoteBackupApi.class), qualifier, null);
      ResponseMapper mapper = (ResponseMapper)$this$single.a(w_2.a(ResponseMapper.class), null, null);
      return new RemoteBackupDataSource(api, mapper);
   }
}
