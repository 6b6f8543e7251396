/*
 * Keeps backup settings in the context's default SharedPreferences: work and resume IDs as UUID
 * text, a battery mode by enum name, a battery flag and an initialised flag. Readers go through a
 * type-dispatch chain keyed by a fixed class literal, then turn missing or empty values into null
 * or false. Writers pass prefs, key and value to e0_2.B, except that a null battery state removes
 * its key directly. The prefs field is public and the documents-choice key is package visible, so
 * the two continuation classes in this package use the same preferences file through them.
 */
package app.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

import app.files.OptimisationMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import xi.e0_2;

public final class BackupDataStore {
  private static final String KEY_BACKUP_RESUME_ID = "key_backup_id_to_resume";
  private static final String KEY_BATTERY_OPTIMISATION_FLAG =
      "key_has_optimised_battery optimisation";
  private static final String KEY_LAST_SAVED_BATTERY_STATE = "key_last_saved_battery_state";
  private static final String KEY_MOBILE_BACKUP_CHOICE = "key_mobile_backup_initialised";
  /**
   * Package visible, not private, so IsDocumentsBackupEnabledContinuation and
   * SaveDocumentsChoiceContinuation can use the same key.
   */
  static final String KEY_DOCUMENTS_BACKUP_USER_CHOICE = "key_documents_backup_user_choice";
  private static final String KEY_AUTO_BACKUP_WORKER_REQUEST_ID = "AutoBackupWorkRequestId";

  /**
   * Set once in the constructor and read directly by the continuation classes through their store
   * field.
   */
  public final SharedPreferences prefs;

  public BackupDataStore(Context context) {
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }

  // Typed preference read; only the branch matching the requested type is taken.
  public final UUID getAutoBackupWorkId() {
    // The requested type is always String here, so the String branch applies; it reads with a null
    // default, so an absent key yields null.
    KClass type = Reflection.getOrCreateKotlinClass(String.class);
    String idString;
    if (e0_2.b(type, Reflection.getOrCreateKotlinClass(String.class))) {
      idString = prefs.getString(KEY_AUTO_BACKUP_WORKER_REQUEST_ID, null);
    } else if (e0_2.b(type, Reflection.getOrCreateKotlinClass(int.class))) {
      idString = (String) (Object) Integer.valueOf(prefs.getInt(KEY_AUTO_BACKUP_WORKER_REQUEST_ID, -1));
    } else if (e0_2.b(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
      idString = (String) (Object) Boolean.valueOf(prefs.getBoolean(KEY_AUTO_BACKUP_WORKER_REQUEST_ID, false));
    } else if (e0_2.b(type, Reflection.getOrCreateKotlinClass(float.class))) {
      idString = (String) (Object) Float.valueOf(prefs.getFloat(KEY_AUTO_BACKUP_WORKER_REQUEST_ID, -1.0F));
    } else {
      if (!e0_2.b(type, Reflection.getOrCreateKotlinClass(long.class))) {
        throw new UnsupportedOperationException("Not yet implemented");
      }
      idString = (String) (Object) Long.valueOf(prefs.getLong(KEY_AUTO_BACKUP_WORKER_REQUEST_ID, -1L));
    }
    // Absent or empty text gives null. Anything else goes to UUID.fromString, which throws
    // IllegalArgumentException for text not in UUID form. The canonical 36-character text that
    // setAutoBackupWorkId passes from uuid.toString() parses back to an equal UUID.
    return idString == null || idString.length() == 0 ? null : UUID.fromString(idString);
  }

  public final UUID getBackupIdToResume() {
    KClass type = Reflection.getOrCreateKotlinClass(String.class);
    String idString;
    if (e0_2.b(type, Reflection.getOrCreateKotlinClass(String.class))) {
      idString = prefs.getString(KEY_BACKUP_RESUME_ID, null);
    } else if (e0_2.b(type, Reflection.getOrCreateKotlinClass(int.class))) {
      idString = (String) (Object) Integer.valueOf(prefs.getInt(KEY_BACKUP_RESUME_ID, -1));
    } else if (e0_2.b(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
      idString = (String) (Object) Boolean.valueOf(prefs.getBoolean(KEY_BACKUP_RESUME_ID, false));
    } else if (e0_2.b(type, Reflection.getOrCreateKotlinClass(float.class))) {
      idString = (String) (Object) Float.valueOf(prefs.getFloat(KEY_BACKUP_RESUME_ID, -1.0F));
    } else {
      if (!e0_2.b(type, Reflection.getOrCreateKotlinClass(long.class))) {
        throw new UnsupportedOperationException("Not yet implemented");
      }
      idString = (String) (Object) Long.valueOf(prefs.getLong(KEY_BACKUP_RESUME_ID, -1L));
    }
    // Uses the same null-or-empty rule as getAutoBackupWorkId, applied to the resume key that
    // setBackupIdToResume passes on.
    return idString == null || idString.length() == 0 ? null : UUID.fromString(idString);
  }

  public final boolean isSollaNorInitialised() {
    // Boolean.FALSE is never an Integer, Float or Long, so each instanceof check in the numeric
    // branches fails and those reads fall back to -1, -1.0F or -1L; the String branch likewise
    // gets a null default.
    Boolean defaultValue = Boolean.FALSE;
    KClass type = Reflection.getOrCreateKotlinClass(Boolean.class);
    Integer intDefault = null;
    Float floatDefault = null;
    Long longDefault = null;
    Boolean initialised;
    if (e0_2.b(type, Reflection.getOrCreateKotlinClass(String.class))) {
      initialised = (Boolean) (Object) prefs.getString(KEY_MOBILE_BACKUP_CHOICE,
          (Object) defaultValue instanceof String ? (String) (Object) defaultValue : null);
    } else if (e0_2.b(type, Reflection.getOrCreateKotlinClass(int.class))) {
      if ((Object) defaultValue instanceof Integer) {
        intDefault = (Integer) (Object) defaultValue;
      }
      initialised = (Boolean) (Object) Integer.valueOf(prefs.getInt(KEY_MOBILE_BACKUP_CHOICE,
          intDefault != null ? intDefault.intValue() : -1));
    } else if (e0_2.b(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
      // Reads the mobile-backup key with false as the default, so a key that was never written
      // reads as not initialised.
      initialised = prefs.getBoolean(KEY_MOBILE_BACKUP_CHOICE, false);
    } else if (e0_2.b(type, Reflection.getOrCreateKotlinClass(float.class))) {
      if ((Object) defaultValue instanceof Float) {
        floatDefault = (Float) (Object) defaultValue;
      }
      initialised = (Boolean) (Object) Float.valueOf(prefs.getFloat(KEY_MOBILE_BACKUP_CHOICE,
          floatDefault != null ? floatDefault.floatValue() : -1.0F));
    } else {
      if (!e0_2.b(type, Reflection.getOrCreateKotlinClass(long.class))) {
        throw new UnsupportedOperationException("Not yet implemented");
      }
      if ((Object) defaultValue instanceof Long) {
        longDefault = (Long) (Object) defaultValue;
      }
      initialised = (Boolean) (Object) Long.valueOf(prefs.getLong(KEY_MOBILE_BACKUP_CHOICE,
          longDefault != null ? longDefault.longValue() : -1L));
    }
    // Unboxes the result and treats null as false.
    return initialised != null ? initialised.booleanValue() : false;
  }

  public final void saveBatteryState(OptimisationMode state) {
    // A null state deletes the key outright; apply() updates the in-memory preferences at once and
    // writes to disk in the background.
    if (state == null) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.remove(KEY_LAST_SAVED_BATTERY_STATE);
      editor.apply();
    } else {
      // Passes the enum constant's declared name, which OptimisationMode.valueOf turns back into
      // the same constant.
      e0_2.B(prefs, KEY_LAST_SAVED_BATTERY_STATE, state.name());
    }
  }

  public final void setAutoBackupWorkId(UUID uuid) {
    // A null uuid is passed on as null; getAutoBackupWorkId treats a null or empty stored value as
    // no ID.
    e0_2.B(prefs, KEY_AUTO_BACKUP_WORKER_REQUEST_ID, uuid != null ? uuid.toString() : null);
  }

  public final void setBackupIdToResume(UUID uuid) {
    e0_2.B(prefs, KEY_BACKUP_RESUME_ID, uuid != null ? uuid.toString() : null);
  }

  public final void setBatteryOptimised(boolean isOptimised) {
    e0_2.B(prefs, KEY_BATTERY_OPTIMISATION_FLAG, isOptimised);
  }
}
