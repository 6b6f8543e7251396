/*
 * Reads and writes the mobile backup settings as single entries in the app's default shared
 * preferences. Each setter opens an editor, writes one key and applies it. Each getter falls back
 * to false or null when its key is absent. Work ids are stored as strings and parsed back into
 * UUIDs on read. Nothing is cached beyond the SharedPreferences handle, so every read sees the
 * latest applied write.
 */
package app.backup

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.files.OptimisationMode
import java.util.UUID

/**
 * Mobile backup preferences, kept in the app's default shared preferences under the same keys
 * that BackupDataStore reads and clears.
 */
class BackupPreferences(context: Context) {

    /**
     * The default preferences file is shared with the rest of the app, so the key names below must
     * not clash with other settings.
     */
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /** The id of the backup work to resume, or null when none is stored. */
    fun getBackupIdToResume(): UUID? = getUuid(KEY_BACKUP_ID_TO_RESUME)

    /**
     * A null id goes through putString as null, which SharedPreferences treats as removing the
     * key, so getBackupIdToResume then returns null.
     */
    fun setBackupIdToResume(id: UUID?) = putString(KEY_BACKUP_ID_TO_RESUME, id?.toString())

    /**
     * No setter for this key exists in this class, so it can only be read from here.
     */
    fun getAutoBackupWorkId(): UUID? = getUuid(KEY_AUTO_BACKUP_WORK_ID)

    fun isOptimisationModeConfirmed(): Boolean = preferences.getBoolean(KEY_OPTIMISATION_MODE_CONFIRMED, false)

    fun setOptimisationModeConfirmed(confirmed: Boolean) = putBoolean(KEY_OPTIMISATION_MODE_CONFIRMED, confirmed)

    /**
     * Stores the enum constant's name, so renaming an OptimisationMode constant leaves already
     * stored values no longer matching any name.
     */
    fun setOptimisationMode(mode: OptimisationMode) = putString(KEY_OPTIMISATION_MODE, mode.name)

    fun saveBatteryState(mode: OptimisationMode) = putString(KEY_LAST_SAVED_BATTERY_STATE, mode.name)

    fun setOptimisedBatteryFlag(optimised: Boolean) = putBoolean(KEY_BATTERY_OPTIMISATION_FLAG, optimised)

    /** Set once the backup folder was created and confirmed. */
    fun isSollaNorInitialised(): Boolean = preferences.getBoolean(KEY_MOBILE_BACKUP_INITIALISED, false)

    /**
     * This only ever sets true; nothing in this class sets the flag back to false.
     */
    fun setSollaNorInitialised() = putBoolean(KEY_MOBILE_BACKUP_INITIALISED, true)

    /** Set when the backup folder was newly made, so the default media folder labels apply. */
    fun getSollaNorFolderFlag(): Boolean = preferences.getBoolean(KEY_NEW_FOLDER, false)

    fun setSollaNorFolderFlag(isNew: Boolean) = putBoolean(KEY_NEW_FOLDER, isNew)

    fun isBackupWaitingToSchedule(): Boolean = preferences.getBoolean(KEY_WAITING_TO_SCHEDULE, false)

    fun setBackupWaitingToSchedule(waiting: Boolean) = putBoolean(KEY_WAITING_TO_SCHEDULE, waiting)

    fun isDocumentsBackupEnabled(): Boolean = preferences.getBoolean(KEY_DOCUMENTS_BACKUP_USER_CHOICE, false)

    fun saveDocumentsBackupUserChoice(choice: Boolean) = putBoolean(KEY_DOCUMENTS_BACKUP_USER_CHOICE, choice)

    /** The id of the device's backup folder on the server. */
    fun getBackupRootFileId(): String? = preferences.getString(KEY_ROOT_FILE_ID, null)

    fun setBackupRootFileId(id: String?) = putString(KEY_ROOT_FILE_ID, id)

    fun getBackupPhotoDirectory(): String? = preferences.getString(KEY_PHOTO_DIRECTORY, null)
    fun setBackupPhotoDirectory(name: String) = putString(KEY_PHOTO_DIRECTORY, name)
    fun getBackupVideoDirectory(): String? = preferences.getString(KEY_VIDEO_DIRECTORY, null)
    fun setBackupVideoDirectory(name: String) = putString(KEY_VIDEO_DIRECTORY, name)
    fun getBackupAudioDirectory(): String? = preferences.getString(KEY_AUDIO_DIRECTORY, null)
    fun setBackupAudioDirectory(name: String) = putString(KEY_AUDIO_DIRECTORY, name)
    fun getBackupDocumentDirectory(): String? = preferences.getString(KEY_DOCUMENT_DIRECTORY, null)
    fun setBackupDocumentDirectory(name: String) = putString(KEY_DOCUMENT_DIRECTORY, name)
    fun getBackupPhotoFile(): String? = preferences.getString(KEY_PHOTO_FILE, null)
    fun setBackupPhotoFile(name: String) = putString(KEY_PHOTO_FILE, name)
    fun getBackupVideoFile(): String? = preferences.getString(KEY_VIDEO_FILE, null)
    fun setBackupVideoFile(name: String) = putString(KEY_VIDEO_FILE, name)
    fun getBackupAudioFile(): String? = preferences.getString(KEY_AUDIO_FILE, null)
    fun setBackupAudioFile(name: String) = putString(KEY_AUDIO_FILE, name)

    /**
     * A missing key and an empty string are both treated as no id. Any other text goes to
     * UUID.fromString, which throws IllegalArgumentException if the text is not a UUID.
     */
    private fun getUuid(key: String): UUID? =
        preferences.getString(key, null)?.takeIf { it.isNotEmpty() }?.let { UUID.fromString(it) }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so the
     * value can be read straight after this call.
     */
    private fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    private fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * The key strings are what ties each stored value to its setting. Changing a key leaves the
     * value saved under the old key unread, and the getter falls back to its default.
     */
    companion object {
        private const val KEY_BACKUP_ID_TO_RESUME = "key_backup_id_to_resume"
        private const val KEY_AUTO_BACKUP_WORK_ID = "AutoBackupWorkRequestId"
        private const val KEY_OPTIMISATION_MODE_CONFIRMED = "key_optimisation_mode_confirmed"
        private const val KEY_OPTIMISATION_MODE = "key_optimisation_mode"
        private const val KEY_LAST_SAVED_BATTERY_STATE = "key_last_saved_battery_state"
        private const val KEY_BATTERY_OPTIMISATION_FLAG = "key_has_optimised_battery optimisation"
        private const val KEY_MOBILE_BACKUP_INITIALISED = "key_mobile_backup_initialised"
        private const val KEY_NEW_FOLDER = "key_mobile_backup_new_folder"
        private const val KEY_WAITING_TO_SCHEDULE = "key_backup_waiting_to_schedule"
        private const val KEY_DOCUMENTS_BACKUP_USER_CHOICE = "key_documents_backup_user_choice"
        private const val KEY_ROOT_FILE_ID = "key_backup_root_file_id"
        private const val KEY_PHOTO_DIRECTORY = "key_backup_photo_directory"
        private const val KEY_VIDEO_DIRECTORY = "key_backup_video_directory"
        private const val KEY_AUDIO_DIRECTORY = "key_backup_audio_directory"
        private const val KEY_DOCUMENT_DIRECTORY = "key_backup_document_directory"
        private const val KEY_PHOTO_FILE = "key_backup_photo_file"
        private const val KEY_VIDEO_FILE = "key_backup_video_file"
        private const val KEY_AUDIO_FILE = "key_backup_audio_file"
    }
}
