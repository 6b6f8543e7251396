/*
 * Reads the user's documents-backup choice from the store's preferences as a suspend-lambda body.
 * invoke builds a fresh instance through create and runs invokeSuspend at once with Unit.INSTANCE.
 * invokeSuspend walks the same type-dispatch chain as BackupDataStore's readers, with Boolean as
 * the requested type. It returns a boolean and maps a null result to false.
 */
package app.backup;

import android.content.SharedPreferences;

import di.Unit;
import gi.Continuation;
import ii.DebugMetadata;
import ii.SuspendLambda;
import app.functional.Function2;
import oi.Reflection;
import ui.KClass;
import xi.e0_2;

@DebugMetadata(c = "com.calrizo.backup.data.datasource.local.BackupDataStore$isDocumentsBackupEnabled$2", f = "BackupDataStore.kt", l = {}, m = "invokeSuspend")
public final class IsDocumentsBackupEnabledContinuation extends SuspendLambda implements Function2 {
  // The store whose public prefs field is read; create passes it on to each new instance.
  public final BackupDataStore store;

  public IsDocumentsBackupEnabledContinuation(BackupDataStore store,
      Continuation<? super IsDocumentsBackupEnabledContinuation> continuation) {
    super(2, (Continuation) continuation);
    this.store = store;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    aa.b_2.E0(result);
    SharedPreferences prefs = store.prefs;
    // Boolean.FALSE is never an Integer, Float or Long, so each numeric branch falls back to its
    // -1 default and the String branch falls back to null.
    Boolean defaultValue = Boolean.FALSE;
    KClass type = Reflection.getOrCreateKotlinClass(Boolean.class);
    Integer intDefault = null;
    Float floatDefault = null;
    Long longDefault = null;
    Boolean choice;
    if (e0_2.b(type, Reflection.getOrCreateKotlinClass(String.class))) {
      choice = (Boolean) (Object) prefs.getString(BackupDataStore.KEY_DOCUMENTS_BACKUP_USER_CHOICE,
          (Object) defaultValue instanceof String ? (String) (Object) defaultValue : null);
    } else if (e0_2.b(type, Reflection.getOrCreateKotlinClass(int.class))) {
      if ((Object) defaultValue instanceof Integer) {
        intDefault = (Integer) (Object) defaultValue;
      }
      int value = prefs.getInt(BackupDataStore.KEY_DOCUMENTS_BACKUP_USER_CHOICE,
          intDefault != null ? intDefault.intValue() : -1);
      choice = (Boolean) (Object) new Integer(value);
    } else if (e0_2.b(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
      // The boolean branch reads the documents key with false as the default;
      // SaveDocumentsChoiceContinuation passes a boolean for the same key.
      choice = prefs.getBoolean(BackupDataStore.KEY_DOCUMENTS_BACKUP_USER_CHOICE, false);
    } else if (e0_2.b(type, Reflection.getOrCreateKotlinClass(float.class))) {
      if ((Object) defaultValue instanceof Float) {
        floatDefault = (Float) (Object) defaultValue;
      }
      float value = prefs.getFloat(BackupDataStore.KEY_DOCUMENTS_BACKUP_USER_CHOICE,
          floatDefault != null ? floatDefault.floatValue() : -1.0F);
      choice = (Boolean) (Object) new Float(value);
    } else {
      if (!e0_2.b(type, Reflection.getOrCreateKotlinClass(long.class))) {
        throw new UnsupportedOperationException("Not yet implemented");
      }
      if ((Object) defaultValue instanceof Long) {
        longDefault = (Long) (Object) defaultValue;
      }
      long value = prefs.getLong(BackupDataStore.KEY_DOCUMENTS_BACKUP_USER_CHOICE,
          longDefault != null ? longDefault.longValue() : -1L);
      choice = (Boolean) (Object) new Long(value);
    }
    // Maps null to false; the primitive result is autoboxed to Boolean for the Object return.
    return choice != null ? choice.booleanValue() : false;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new IsDocumentsBackupEnabledContinuation(store,
        (Continuation) completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((IsDocumentsBackupEnabledContinuation) create(scope, (Continuation) completion))
        .invokeSuspend(Unit.INSTANCE);
  }
}
