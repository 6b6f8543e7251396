package app.backup

import android.content.Context
import android.content.SharedPreferences
import app.files.OptimisationMode
import java.util.UUID

/**
 * Mobile backup preferences kept in the app's shared preferences.
 */
class BackupPreferences(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The id of the backup work to resume, or null when none is stored. */
    fun getBackupIdToResume(): UUID? =
        preferences.getString(KEY_BACKUP_ID_TO_RESUME, null)?.let { UUID.fromString(it) }

    fun setBackupIdToResume(id: UUID?) {
        preferences.edit().putString(KEY_BACKUP_ID_TO_RESUME, id?.toString()).apply()
    }

    fun setOptimisationModeConfirmed(confirmed: Boolean) {
        preferences.edit().putBoolean(KEY_OPTIMISATION_MODE_CONFIRMED, confirmed).apply()
    }

    fun setOptimisationMode(mode: OptimisationMode) {
        preferences.edit().putString(KEY_OPTIMISATION_MODE, mode.name).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "mobile_backup_preferences"
        private const val KEY_BACKUP_ID_TO_RESUME = "key_backup_id_to_resume"
        private const val KEY_OPTIMISATION_MODE_CONFIRMED = "key_optimisation_mode_confirmed"
        private const val KEY_OPTIMISATION_MODE = "key_optimisation_mode"
    }
}
