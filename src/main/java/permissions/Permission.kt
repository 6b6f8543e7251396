package permissions

import android.Manifest

/**
 * Runtime permissions by the platform name they stand for.
 */
enum class Permission(val value: String) {
    READ_MEDIA_IMAGES(Manifest.permission.READ_MEDIA_IMAGES),
    READ_MEDIA_VIDEO(Manifest.permission.READ_MEDIA_VIDEO),
    READ_MEDIA_AUDIO(Manifest.permission.READ_MEDIA_AUDIO),
    POST_NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS)
}
