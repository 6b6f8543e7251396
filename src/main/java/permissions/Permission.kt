package permissions

import android.Manifest
import android.os.Build
import androidx.annotation.StringRes
import com.openaccess.R

/**
 * Runtime permissions by the platform name they stand for, each with the request code that
 * brings its answer back (onRequestPermissionsResult) and the message that explains a denial.
 * A permission is asked for only on the API levels where it is a runtime permission
 * ([minSdk]..[maxSdk]); elsewhere there is nothing to ask and it counts as granted.
 */
enum class Permission(
    @JvmField val value: String,
    @JvmField val requestCode: Int,
    @JvmField @StringRes val messageRes: Int,
    @JvmField val minSdk: Int = Build.VERSION_CODES.BASE,
    @JvmField val maxSdk: Int = Int.MAX_VALUE
) {
    /** Shared storage for downloaded, viewed and shared files; from Android 10 none is needed. */
    DEFAULT(Manifest.permission.WRITE_EXTERNAL_STORAGE, 101, R.string.permission_storage_message,
        maxSdk = Build.VERSION_CODES.P),
    CAMERA(Manifest.permission.CAMERA, 102, R.string.permission_camera_message),
    READ_MEDIA_IMAGES(Manifest.permission.READ_MEDIA_IMAGES, 103, R.string.permission_media_message,
        minSdk = Build.VERSION_CODES.TIRAMISU),
    READ_MEDIA_VIDEO(Manifest.permission.READ_MEDIA_VIDEO, 104, R.string.permission_media_message,
        minSdk = Build.VERSION_CODES.TIRAMISU),
    READ_MEDIA_AUDIO(Manifest.permission.READ_MEDIA_AUDIO, 105, R.string.permission_media_message,
        minSdk = Build.VERSION_CODES.TIRAMISU),
    POST_NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS, 106,
        R.string.permission_notification_message, minSdk = Build.VERSION_CODES.TIRAMISU);

    /** Whether this API level asks for the permission at run time. */
    val isRuntime: Boolean
        get() = Build.VERSION.SDK_INT in minSdk..maxSdk

    companion object {
        /** Every permission, looked up by request code when an answer comes back. */
        @JvmField
        val permissions: Lazy<List<Permission>> = lazy { values().toList() }

        /** The storage permission that file transfers ask for. */
        @JvmStatic
        val storage: Permission
            get() = DEFAULT
    }
}
