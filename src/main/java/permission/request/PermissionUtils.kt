package permission.request

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat

/**
 * Storage permissions that mobile backup needs on this API level.
 */
object PermissionUtils {

    /** From Android 11 documents can only be read with all-files access. */
    @JvmStatic
    fun requiresAllFilesAccess(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /** Whether all-files access is granted; below Android 11 there is no such grant. */
    @JvmStatic
    fun isAllFilesAccess(context: Context): Boolean =
        requiresAllFilesAccess() && Environment.isExternalStorageManager()

    /** The backup permissions of this API level that are not granted yet. */
    @JvmStatic
    fun getDeniedPermissions(context: Context): List<String> = backupPermissions().filter {
        ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
    }

    private fun backupPermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
}
