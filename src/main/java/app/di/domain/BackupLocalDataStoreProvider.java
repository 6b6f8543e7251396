package app.di.domain;

import android.content.Context;

import app.backup.BackupPreferences;

import oi.w_2;

import xi.e0_2;

/**
 * Builds BackupPreferences directly from the scope's Context.
 */
public final class BackupLocalDataStoreProvider extends oi.i_2 implements ni.p {

   public static final BackupLocalDataStoreProvider INSTANCE = new BackupLocalDataStoreProvider();

   public BackupLocalDataStoreProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      Context context = (Context) $this$single.a(w_2.a(Context.class), null, null);
      ok.a_2 module = DomainModule.module;
      // The label "context" names the value passed to e0_2.j.
      e0_2.j(context, "context");
      return new BackupPreferences(context);
   }
}
