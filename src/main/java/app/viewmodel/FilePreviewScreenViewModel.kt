/*
 * Drives a full-screen file preview. prepareAndLoad restores the selected file, preferring the
 * saved-state handle over the passed bundle, and then announces the start of loading. It then
 * requests the image or goes to the failure path. Load events go to eventChannel, share and
 * download requests go to actionChannel, and the failure snackbar goes to the inherited
 * dialogChannel. onPreviewOptionClicked depends on selectedFile having been set by prepareAndLoad,
 * and both run on the IO dispatcher while sharing that field.
 */
package app.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.briefcase.extensions.MenuAction
import app.explorer.NavigationSupportAppScreenViewModel
import app.explorer2.ExplorerBottomSheet
import app.explorer3.FileDownloadAction
import app.explorer3.FileLoadAction
import app.files.SingleUseEvent
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.isThumbnailPermitted
import com.openaccess.R
import fileexplorer.BaseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import permissions.RequestCode
import resources.BrandedResourceProvider

class FilePreviewScreenViewModel(
    val savedStateHandle: SavedStateHandle,
    private val resourceProvider: ExplorerBottomSheet,
    applicationContext: Application
) : NavigationSupportAppScreenViewModel(applicationContext, resourceProvider) {
    /**
     * Set only by prepareAndLoad; while it is null, loading ends in the failure path, and so does
     * any option click made while online.
     */
    var selectedFile: FileEntity? = null
    /**
     * Channel for events to be sent to the View.
     */
    private val eventChannel: Channel<Any> = Channel(Channel.BUFFERED)
    /**
     * receiveAsFlow lets a screen made anew collect again; each event goes to one collector.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Buffered, so sends suspend only once the buffer is full; each queued FileShare request
     * reaches exactly one collector of actionFlow.
     */
    private val actionChannel: Channel<Any> = Channel(Channel.BUFFERED)
    val actionFlow = actionChannel.receiveAsFlow()

    fun getResourceProvider(): BrandedResourceProvider {
        return resourceProvider
    }

    /**
     * Sends the anchored snackbar first and the CancelLoad event second, so the loading indicator
     * is dismissed only after the message is queued.
     */
    suspend fun onPreviewImageFailedToLoad() {
        dialogChannel.send(
            SingleUseEvent(
                BaseView.UiMessage.AnchoredSnack(
                    resourceProvider.getStringResource(R.string.preview_full_screen_fail_to_load)
                )
            )
        )
        // Failed to load image.
        // Dismiss the File Downloading/Loading indicator.
        eventChannel.send(SingleUseEvent(FileLoadAction.CancelLoad.INSTANCE))
    }

    fun onPreviewOptionClicked(option: MenuAction) {
        viewModelScope.launch(Dispatchers.IO) {
            // Share and download are only queued while the network is there; other menu options
            // send nothing.
            if (isInternetAvailable) {
                // The early return keeps the when below from ever running with no file selected.
                if (selectedFile == null) {
                    // No file selected
                    onPreviewImageFailedToLoad()
                    return@launch
                }
                when (option) {
                    MenuAction.SHARE -> actionChannel.send(SingleUseEvent(selectedFile?.let {
                        FileDownloadAction.FileShare(it, RequestCode.SHARE_FILE)
                    }))
                    // Both branches send the same FileShare type and differ only in the
                    // RequestCode passed with the file.
                    MenuAction.DOWNLOAD -> actionChannel.send(
                        SingleUseEvent(
                        selectedFile?.let {
                            FileDownloadAction.FileShare(it, RequestCode.FILE_DOWNLOAD)
                        }
                    ))
                    else -> {}
                }
            }
        }
    }

    fun prepareAndLoad(savedInstanceState: Bundle?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Sent before the file is restored, so the indicator appears first; every path after
            // this ends in either LoadImage or CancelLoad (via onPreviewImageFailedToLoad).
            eventChannel.send(SingleUseEvent(FileLoadAction.StartLoad.INSTANCE))
            // Restore the selected file.
            if (savedStateHandle.contains("target_file_open")) {
                selectedFile = savedStateHandle["target_file_open"]
            } else savedInstanceState?.apply {
                val intentFile: FileEntity? =
                    getParcelable("com.calrizo.CalrizoIntent.EXTRA_FILE")
                if (intentFile != null) {
                    selectedFile = intentFile
                }
            }
            if (selectedFile == null) {
                onPreviewImageFailedToLoad()
            } else {
                // The server's thumbnail types are loaded (once) before the preview asks them.
                selectedFile!!.isThumbnailPermitted()
                eventChannel.send(
                    SingleUseEvent(FileLoadAction.LoadImage(selectedFile!!))
                )
            }
        }
    }
}
