package app.explorer3

import android.net.Uri
import app.files.SingleUseEvent
import kotlinx.coroutines.flow.Flow
import permissions.Permission
import permissions.RequestCode

/**
 * A screen that takes a photo: it checks the camera permission, opens the camera on a file it
 * provides and hands the captured photo on. [state] carries each step once.
 */
interface PermissionScreen {
    val state: Flow<SingleUseEvent<PermissionState>>

    fun beginImageCapture()

    fun onPhotoNotTaken()

    fun onCameraPermissionGranted()

    fun onPhotoTaken()

    sealed class PermissionState {
        class CheckCameraPermission(
            @JvmField val requestingPermission: Permission,
            @JvmField val requestCode: RequestCode
        ) : PermissionState()

        class OpenCamera(@JvmField val photoFileUri: Uri) : PermissionState()

        /** A null uri means no photo was taken. */
        class PhotoCaptured(@JvmField val photoFileUri: Uri? = null) : PermissionState()
    }
}
