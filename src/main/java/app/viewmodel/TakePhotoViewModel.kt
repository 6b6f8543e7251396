/*
 * Runs a photo capture flow. It first asks the screen to check camera permission. Once permission
 * is granted, it creates a temporary jpg in the app cache, turns it into a content URI, saves that
 * URI and tells the screen to open the camera. After capture it hands the saved URI back. Every
 * step is launched on the IO dispatcher and emits into one buffered channel that is exposed as
 * state. The expected call order is beginImageCapture, then onCameraPermissionGranted, then
 * onPhotoTaken; without a saved URI, onPhotoTaken sends nothing.
 */
package app.viewmodel

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.briefcase.extensions.mediaRepository
import app.explorer.NavigationSupportAppScreenViewModel
import app.explorer3.PermissionScreen
import app.explorer3.PermissionScreen.PermissionState
import app.files.SingleUseEvent
import com.calrizo.CalrizoApplication.Companion.appContext
import permissions.Permission
import permissions.RequestCode
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import resources.BrandedResourceProvider
import resources.ResourceProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TakePhotoViewModel(
    applicationContext: Application,
    private val savedStateHandle: SavedStateHandle,
    resourceProvider: BrandedResourceProvider
) : NavigationSupportAppScreenViewModel(
    applicationContext, resourceProvider
), PermissionScreen {

    /**
     * BUFFERED uses the channel's default buffer size, so senders rarely suspend while the screen
     * is between collectors.
     */
    private val intents = Channel<SingleUseEvent<PermissionState>>(Channel.BUFFERED)

    /**
     * receiveAsFlow lets a screen made anew collect state again.
     */
    private val uiStates = intents.receiveAsFlow()

    override fun beginImageCapture() {
        viewModelScope.launch(Dispatchers.IO) {
            intents.send(
                SingleUseEvent(
                    PermissionState.CheckCameraPermission(
                        Permission.CAMERA,
                        RequestCode.CAMERA
                    )
                )
            )
        }
    }

    /**
     * Sends PhotoCaptured with no URI, unlike onPhotoTaken, which always passes the saved one.
     */
    override fun onPhotoNotTaken() {
        viewModelScope.launch(Dispatchers.IO) {
            intents.send(SingleUseEvent(PermissionState.PhotoCaptured()))
        }
    }

    override fun onCameraPermissionGranted() {
        viewModelScope.launch(Dispatchers.IO) {
            // Creates a temporary image file in the cache directory for the camera to write into.
            val resources: ResourceProvider = mediaRepository.value
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val fileName = resources.getFormattedString(R.string.take_photo_name_format, timeStamp)
            val cacheDir: File? = appContext.cacheDir
            // A null cache directory or a failed file creation leaves file null. In that case no
            // URI is built and the screen receives no event.
            val file = if (cacheDir != null) {
                try {
                    File.createTempFile(fileName, ".jpg", cacheDir)
                } catch (e: IOException) {
                    Log.e("FilesHelper", "Failed to create temporary image file", e)
                    null
                }
            } else {
                null
            }
            // The authority must match a FileProvider declared for the app, and the file must lie
            // under one of its configured paths, or getUriForFile throws.
            val uri = file?.let { FileProvider.getUriForFile(appContext, "com.openaccess.provider", it) }
            if (uri != null) {
                // Kept in saved state so the URI survives the process being recreated while the
                // camera app runs; onPhotoTaken reads it back.
                savedStateHandle["key_photo_file_uri_used_by_camera"] = uri
                intents.send(SingleUseEvent(PermissionState.OpenCamera(uri)))
            }
        }
    }

    override fun onPhotoTaken() {
        viewModelScope.launch(Dispatchers.IO) {
            // When the key is absent, for example if capture finished without a granted
            // permission, nothing is sent.
            val cachedUri: Uri? = savedStateHandle["key_photo_file_uri_used_by_camera"]
            if (cachedUri != null) {
                intents.send(SingleUseEvent(PermissionState.PhotoCaptured(cachedUri)))
            }
        }
    }

    /**
     * Each event is delivered once, to a single collector.
     */
    override val state: Flow<SingleUseEvent<PermissionState>>
        get() = uiStates
}
