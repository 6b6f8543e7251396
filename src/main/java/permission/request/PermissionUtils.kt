package permission.request

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import permissions.Permission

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

    /** Whether all-files access is granted, as the documents switch shows it. */
    @JvmStatic
    fun hasAllFilesAccess(context: Context): Boolean = isAllFilesAccess(context)

    /** From Android 10 the media store hands out content URIs instead of file paths. */
    @JvmStatic
    fun isScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** Whether reading documents rests on a storage grant (all-files access from Android 11). */
    @JvmStatic
    fun shouldCheckPermission(): Boolean = requiresAllFilesAccess()

    /** Whether the storage grant that documents backup needs is held. */
    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean = isAllFilesAccess(context)

    /** The backup permissions of this API level that are not granted yet. */
    @JvmStatic
    fun getDeniedPermissions(context: Context): List<String> = backupPermissions().filter {
        ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Opens the system settings page where the user can grant [permission] by hand after it was
     * denied for good: the app's notification settings for the notification permission, the
     * app's details page for every other one.
     */
    @JvmStatic
    fun openAppSettings(fragment: Fragment, permission: Permission) {
        val context = fragment.requireContext()
        val intent = if (permission == Permission.POST_NOTIFICATIONS &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null))
        }
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("PermissionUtils", "No settings screen for ${permission.value}", e)
        }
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
