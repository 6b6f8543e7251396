/*
 * Writes the user's documents-backup choice as a suspend-lambda body. invoke builds a fresh
 * instance via create and runs invokeSuspend, which passes the store's prefs, the documents key
 * and the choice to e0_2.B.
 */
package app.backup;

import di.Unit;
import gi.Continuation;
import ii.DebugMetadata;
import ii.SuspendLambda;
import app.functional.Function2;
import xi.e0_2;

@DebugMetadata(c = "com.calrizo.backup.data.datasource.local.BackupDataStore$saveDocumentsBackupUserChoice$2", f = "BackupDataStore.kt", l = {}, m = "invokeSuspend")
public final class SaveDocumentsChoiceContinuation extends SuspendLambda implements Function2 {
  public final BackupDataStore store;
  // Captured at construction and carried into each instance that create builds.
  public final boolean choice;

  public SaveDocumentsChoiceContinuation(BackupDataStore store, boolean choice,
      Continuation<? super SaveDocumentsChoiceContinuation> continuation) {
    super(2, (Continuation) continuation);
    this.store = store;
    this.choice = choice;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    aa.b_2.E0(result);
    e0_2.B(store.prefs, BackupDataStore.KEY_DOCUMENTS_BACKUP_USER_CHOICE, choice);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new SaveDocumentsChoiceContinuation(store, choice,
        (Continuation) completion);
  }

  // invokeSuspend's return value is dropped and Unit.INSTANCE is returned directly, so callers get
  // Unit once the write call returns.
  @Override
  public final Object invoke(Object scope, Object completion) {
    SaveDocumentsChoiceContinuation continuation =
        (SaveDocumentsChoiceContinuation) create(scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    continuation.invokeSuspend(unit);
    return unit;
  }
}
