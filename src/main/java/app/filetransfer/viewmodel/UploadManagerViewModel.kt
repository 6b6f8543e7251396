/*
 * Drives the upload picker for a screen, handing it one-off picker events through a channel that
 * the screen collects from getPickerEvents. startUploadFromPicker must run first: it saves the
 * request code and camera photo URI in the SavedStateHandle and resolves the destination folder,
 * which uploadClip needs before it can emit StartUpload. hideProgress reads the saved request code
 * back to either dismiss the picker or, for code 11, upload the saved camera photo. Every send
 * runs in a viewModelScope coroutine because the default Channel has no buffer, so each send
 * suspends until the collector takes the event.
 */
package app.filetransfer.viewmodel

import android.app.Application
import android.content.ClipData
import android.net.Uri
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import account.SessionStore
import app.explorer.NavigationSupportAppScreenViewModel as BaseViewModel
import app.branding.BrandManager
import legacy.DeviceInfoProvider
import app.files.FileSizeLimitCheck
import app.files.FileUploadLauncher
import app.files.SingleUseEvent
import permissions.RequestCode
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.BrandedResourceProvider
import upload.PickerContract

/**
 * Holds logic about uploading files
 */
class UploadManagerViewModel(private val applicationContext: Application, private val savedStateHandle: SavedStateHandle, private val brandManager: BrandManager, resourceProvider: BrandedResourceProvider) : BaseViewModel(applicationContext, resourceProvider), PickerContract {
    /**
     * Destination folder, set asynchronously by startUploadFromPicker; while it is null,
     * uploadClip sends no event for a clip within the limits.
     */
    private var rootFile: FileEntity? = null

    /**
     * Keeps track of any other event being sent by the View Model
     */
    private val pickerEventChannel = Channel<SingleUseEvent<PickerContract.PickerEvent>>()
    /**
     * receiveAsFlow hands each event to a single subscriber, which consumes it once; a screen made
     * anew collects again.
     */
    private val eventFlow: Flow<SingleUseEvent<PickerContract.PickerEvent>> = pickerEventChannel.receiveAsFlow()

    override fun hideProgress() {
        val requestCode: Int? = savedStateHandle.get<Int>("key_upload_request_code")
        // Any code other than 11 dismisses the picker, and so does a missing code, which is the
        // case when startUploadFromPicker has not run yet.
        if (requestCode == null || requestCode != 11) {
            viewModelScope.launch {
                pickerEventChannel.send(SingleUseEvent(PickerContract.PickerEvent.DismissPicker.instance))
            }
        } else {
            // Camera upload: send the photo that was taken
            val photoUri = savedStateHandle.get<Uri>("key_photo_file_uri_camera_upload")
            // With no saved photo URI, neither a dismissal nor an upload is sent.
            if (photoUri != null) {
                uploadClip(FileUploadLauncher.INSTANCE.buildClipData(photoUri))
            }
        }
    }

    val appContext: Application
        get() = applicationContext

    override fun getPickerEvents(): Flow<SingleUseEvent<PickerContract.PickerEvent>> = eventFlow

    override fun startUploadFromPicker(requestCode: Int, rootFileId: Int, rootFile: FileEntity?, photoFileUri: Uri?) {
        viewModelScope.launch {
            // These are saved before the destination is resolved, so hideProgress can read the
            // request code and photo URI back from here.
            savedStateHandle["key_upload_request_code"] = requestCode
            savedStateHandle["key_root_file"] = rootFile
            savedStateHandle["key_incoming_destination_id"] = rootFileId
            savedStateHandle["key_photo_file_uri_camera_upload"] = photoFileUri
            // For the upload_files destination, a briefcase root is built from the signed-in
            // account and the rootFile argument is ignored; if there is no account, rootFile keeps
            // whatever value it had before.
            if (R.id.upload_files == rootFileId) {
                withContext(Dispatchers.IO) {
                    val context = applicationContext
                    val deviceInfo: DeviceInfoProvider? = SessionStore.getInstance(context).state.account
                    if (deviceInfo != null) {
                        val file = com.calrizo.objects.File.newRootFile(
                            deviceInfo.accountId,
                            deviceInfo.briefcaseRootId,
                            com.calrizo.objects.File.ROOT_TYPE_BRIEFCASE,
                            ""
                        )
                        file.setName(brandManager.brandInfo.briefcaseProductName)
                        file.setFromBackup(false)
                        val fileEntity = FileEntity()
                        fileEntity.fromFile(file)
                        this@UploadManagerViewModel.rootFile = fileEntity
                    }
                }
            } else {
                this@UploadManagerViewModel.rootFile = rootFile
            }
        }
    }

    override fun uploadClip(clipData: ClipData?) {
        viewModelScope.launch {
            // The size check runs on the Default dispatcher. An oversized selection raises the
            // alert even when no destination is known yet.
            val valid: Boolean = withContext(Dispatchers.Default) { FileSizeLimitCheck(clipData).isWithinLimits() }
            //Check if file is within large file support limit
            if (valid) {
                val root = rootFile
                if (root != null) {
                    // The event carries the result key, the resolved destination and the unchanged
                    // clip data.
                    pickerEventChannel.send(SingleUseEvent(PickerContract.PickerEvent.StartUpload("key_to_listen_upload_result", root, clipData)))
                }
            } else {
                pickerEventChannel.send(SingleUseEvent(PickerContract.PickerEvent.SingleFileUploadSizeNotMetAlert(R.string.single_upload_file_size_alert_title, R.string.single_upload_file_size_alert_message)))
            }
        }
    }

    override fun showPicker() {
        viewModelScope.launch {
            // The second argument is true only on Android 13 (TIRAMISU, API 33) and later.
            pickerEventChannel.send(SingleUseEvent(
                    PickerContract.PickerEvent.BeginUploadPicker(RequestCode.FILE_UPLOAD, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)))
        }
    }
}
