package app.dialogs

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import app.alerts2.ErrorAlertDisplayer
import app.backupfolder.CancelActionListener2
import app.backupfolder.ClickActionListener2
import app.devices.dialog.DialogHelper
import app.briefcase.files.FileRepository
import app.result.Result
import app.share.ActionDialogFragment
import briefcase.files.FileRepository as TaskManager
import account.sync.AccountEssentials
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Utility subclass of [ActionDialogFragment] displayed when the user deletes files.
 * Shows a deletion confirmation on an [MaterialAlertDialogBuilder], and a progress dialog during
 * file deletion.
 *
 * @see ActionDialogFragment
 */
class DeleteFilesDialog : ActionDialogFragment() {

    companion object {}

    private val repository by inject<FileRepository>()

    private val taskManager by inject<TaskManager>()

    private val sessionProvider by inject<AccountEssentials>()

    internal val errorHandler by inject<ErrorAlertDisplayer>()

    var job: Job? = null

    /** List of files to be deleted */
    internal var files = arrayOf<FileEntity>()

    /** List of successfully deleted files, to be passed to the Fragment. */
    internal val deletedFiles = arrayListOf<FileEntity>()

    /**
     * Call this job to execute delete request
     * @param file file that is to be deleted
     */
    suspend fun deleteFile(file : FileEntity) : Result<*> {
        // Deletion of a single file runs on the IO dispatcher.
        val result = withContext(Dispatchers.IO) {
            sessionProvider.accountEntity?.let { account ->
                taskManager.getFileChecksum(mBrandManager.stringConfig.defaultDomain, file, account)
            } ?: Result.InvalidData()
        }

        // Dismiss the progress dialog if the task failed
        if (result !is Result.Success<*>) {
            // Any failure dismisses the progress dialog, even when the result is not handled
            // further below.
            dismissDialog()
        }

        // Only a successful delete is recorded, so deletedFiles holds exactly the files that
        // succeeded.
        when (result) {
            is Result.Success<*> -> {

                // Add to list if has no errors
                deletedFiles.add(file)
            }
            is Result.AuthError.NotAuthenticated -> {
                // User needs to log in again
                errorHandler.showErrorForFragment(this@DeleteFilesDialog, result)
            }
            // Other results are not handled here
        }

        // The result is returned so the caller can decide how to continue with the remaining
        // files.
        return result
    }

    /**
     * Returns the default deletion confirmation dialog.
     *
     * @see createProgressDialog
     */
    override fun createDefaultDialog(): Dialog {

        // Generate dialog message based on the number of files
        val message = if (1 == files.size) {
            // Message for one file
            getString(R.string.delete_description, files[0].name)
        } else {
            // Message for more than one files
            resources.getQuantityString(R.plurals.delete_files_confirm, files.size, files.size)
        }

        return DialogHelper.createAlertBuilder(activity).apply {
            setTitle(R.string.delete)
            setMessage(message)
            setCancelable(true)
            setPositiveButton(R.string.delete, ClickActionListener2(
                this@DeleteFilesDialog, 2))
            setNegativeButton(R.string.cancel,
                CancelButtonListener.CANCEL_DELETE_DIALOG )
            setOnCancelListener(LogoutDialogCancelListener(this@DeleteFilesDialog, 0))

        }.create()
    }

    /**
     * Display a progress dialog while the file deletes in a background job
     */
    override fun createProgressDialog(): Dialog {

        return DialogHelper.createProgressDialog(activity, mBrandManager.brandInfo).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The progress text follows the same rule: one file is named, more files get a generic
            // message.
            setMessage(if (1 == files.size) {
                // 1 file to be deleted
                getString(R.string.deleting_item, this@DeleteFilesDialog.files[0].name)
            } else {
                // More than 1 files to be deleted
                getString(R.string.deleting)
            })

            // Cancelling the progress dialog goes through the cancel action listener with mode 1.
            setCancelable(true)
            setOnCancelListener(CancelActionListener2(this@DeleteFilesDialog, 1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        runWhenResumed{
            showDialog(DIALOG_DEFAULT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
