package app.di.domain;

import app.backup.BackupDataStore;

import app.convert.TwoWayConverter;

import app.di4.AppModuleHolder;

import backup.remote.BackupRemoteDataSource;

import cache.CacheStore;

import oi.w_2;

import app.script.p4_2;

import xi.e0_2;

/**
 * Builds the backup repository from the data store, the remote source and a qualified converter.
 */
public final class BackupSetupUseCaseProvider extends oi.i_2 implements ni.p {

   public static final BackupSetupUseCaseProvider INSTANCE = new BackupSetupUseCaseProvider();

   public BackupSetupUseCaseProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      BackupDataStore dataStore = (BackupDataStore)$this$single.a(w_2.a(BackupDataStore.class), null, null);
      BackupRemoteDataSource remoteDataSource = (BackupRemoteDataSource)$this$single.a(w_2.a(BackupRemoteDataSource.class), null, null);
      qk.b_2 mapperQualifier = p4_2.z("qualifier_backup_setup_mapper");
      TwoWayConverter mapper = (TwoWayConverter)$this$single.a(w_2.a(TwoWayConverter.class), mapperQualifier, null);
      ok.a_2 module = AppModuleHolder.module;
      // A new CacheStore is made for each call, so the cache belongs only to this repository
      // instance.
      CacheStore cache = new CacheStore();
      return new app.backup.repository.BackupRepository(dataStore, remoteDataSource, mapper, cache);
   }
}
