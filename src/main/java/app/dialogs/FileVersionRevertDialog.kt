/*
 * Asks the user to confirm reverting a file to an earlier version, then shows a spinner while the
 * revert runs. onCreate waits until the fragment is resumed before showing the confirmation.
 * Confirming swaps to the progress dialog and hands control to a click listener. Both dialogs read
 * file and version for their text, so those must be set before the dialogs are built. Cancelling
 * either dialog reports result 0 and cancels any revert job held in revertJob.
 */
package app.dialogs

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import app.alerts2.ErrorAlertDisplayer
import app.devices.dialog.DialogHelper
import app.explorer2.ExplorerBottomSheet
import app.briefcase.files.FileRepository
import app.share.ActionDialogFragment
import account.sync.AccountEssentials
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileVersionEntity
import com.openaccess.R
import app.backupfolder.ClickActionListener2
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject

class FileVersionRevertDialog : ActionDialogFragment() {
    var file: FileEntity? = null
    var version: FileVersionEntity? = null

    val fileRepository: FileRepository by inject()
    val actionHandler: ErrorAlertDisplayer by inject()
    val stringProvider: ExplorerBottomSheet by inject()
    val sessionProvider: AccountEssentials by inject()

    /**
     * Both cancel listeners cancel this job and then null it, so a second cancel does nothing.
     */
    var revertJob: Job? = null

    private val savedViews = LinkedHashMap<Int, View>()

    companion object {
        /** Result code of a cancelled revert, the same 0 the revert listeners finish with. */
        const val CANCEL_REVERT_DIALOG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runWhenResumed { showDialog(DIALOG_DEFAULT) }
    }

    override fun createDefaultDialog(): Dialog {
        val builder = DialogHelper.createAlert(activity)
        builder.setTitle(R.string.file_version_revert)

        val message = stringProvider.run {
            // A missing file gives an empty name. With no version, the number reads as the text
            // null, because toString on a null value returns that.
            val filename = file?.name.orEmpty()
            getFormattedString(R.string.file_version_revert_description,filename, version?.versionNumber.toString())
        }

        builder.setMessage(message)
        builder.setCancelable(true)
        // Confirming switches to the progress dialog and starts the revert (ClickActionListener2
        // kind 4 runs RevertStartJob).
        builder.setPositiveButton(R.string.revert) { dialog, which ->
            showDialog(DIALOG_PROGRESS_PROCESSING)
            ClickActionListener2(this, 4).onClick(dialog, which)
        }
        builder.setNegativeButton(stringProvider.cancelText) { dialog, _ -> dialog.cancel() }
        // A back press and the negative button both land here, since the dialog is cancelable and
        // the button calls cancel().
        builder.setOnCancelListener {
            finishWithResult(CANCEL_REVERT_DIALOG)
            revertJob?.cancel()
            revertJob = null
        }
        return builder.create()
    }

    override fun createProgressDialog(): Dialog {
        val brandInfo = mBrandManager.brandInfo
        val dialog = DialogHelper.createProgress(activity, brandInfo)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)

        val message = stringProvider.run {
            val filename = file?.name.orEmpty()
            getFormattedString(R.string.file_version_reverting,filename)
        }

        dialog.setMessage(message)
        dialog.setCancelable(true)
        // Cancelling during the revert has the same effect as cancelling the confirmation: result
        // 0 and the running job is cancelled.
        dialog.setOnCancelListener {
            finishWithResult(CANCEL_REVERT_DIALOG)
            revertJob?.cancel()
            revertJob = null
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the cached views once the view hierarchy is gone, so they are not held past it.
        savedViews.clear()
    }
}
