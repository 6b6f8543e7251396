package app.filetransfer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.files.SingleUseEvent
import app.transfer.FileTransferRepository
import kotlinx.coroutines.launch
import resources.ResourceProvider
import upload.UploadState

/**
 * View model of the folder download confirmation dialog. The "don't ask again" box is kept by
 * [checkBoxHelper] until the download is confirmed; [DownloadConfirmedJob] then stores it through
 * [transferRepository] and posts Idle on [events].
 */
class FolderDownloadViewModel(
    val resourceProvider: ResourceProvider,
    val transferRepository: FileTransferRepository,
) : ViewModel() {

    /** Holds the state of the opt-out check box given by the dialog. */
    class CheckBoxHelper {
        var checked: Boolean? = null
            private set

        fun saveCheckBoxState(checked: Boolean) {
            this.checked = checked
        }
    }

    val checkBoxHelper = CheckBoxHelper()

    /** Idle is posted once the answer is stored. */
    val events = MutableLiveData<SingleUseEvent<UploadState>>()

    private val _action = MutableLiveData<FolderDownloadAction>()
    val action: LiveData<FolderDownloadAction> = _action

    /** The download was confirmed: store the opt-out answer, then report COMPLETE. */
    fun primaryActionClick() {
        viewModelScope.launch {
            DownloadConfirmedJob(this@FolderDownloadViewModel, checkBoxHelper.checked).run()
            _action.value = FolderDownloadAction.COMPLETE
        }
    }

    /** The download was declined; nothing is stored. */
    fun secondaryActionClick() {
        _action.value = FolderDownloadAction.CANCELLED
    }
}
