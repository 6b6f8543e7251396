package app.dialogs

import androidx.fragment.app.Fragment
import app.files.SnackbarUtils
import app.result.Result
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the folder creation for dialog, which must already have parentFile set.
 */
class CreateFolderJob(private val dialog: CreateFolderDialog, private val folderName: String) {

    /**
     * This method asynchronously sends a create folder request to the server.
     * In case of success, it will inform the [Fragment] on the action result.
     * Otherwise, it shows a dialog popup to the user to display an error message.
     *
     * @see finishWithData
     *
     * @see finishWithResult
     */
    suspend operator fun invoke() {

        // Show the progress dialog
        dialog.showDialog(-5)

        // Execute job in a background thread
        val result = withContext(Dispatchers.IO) {
            // The request runs on the IO dispatcher; handling of the result returns to the
            // caller's context.
            CreateFolderRequestJob(folderName)()
        }

        // React to the result
        when (result) {
            is Result.Success<*> -> {

                // Show confirmation message
                val message = dialog.resourceProvider
                        .getFormattedString(R.string.created_folder, folderName)
                // The snackbar only appears if a target fragment is still attached; finishing
                // happens either way.
                dialog.targetFragment?.let { SnackbarUtils.showSnackbar(it, message, 0) }
                // Finish with data
                dialog.finishWithData(result.data)
            }
            is Result.ServiceError -> {

                // An error occurred, display a corresponding dialog
                dialog.errorHandler.showErrorForFragment(dialog, result)

                // Finish with the error result code
                dialog.finishWithResult(-2)
            }
            else -> {
                // Other results also finish with the error result code
                dialog.finishWithResult(-2)
            }
        }
    }

    /**
     * We call this job to request folder creation from the server
     */
    private inner class CreateFolderRequestJob(private val folderName: String) {
        suspend operator fun invoke(): Result<*> {

            // parentFile is asserted non-null here, so a missing parent throws instead of
            // returning an error result.
            return dialog.repository.createFolder(dialog.mBrandManager.stringConfig.defaultDomain,
                dialog.parentFile!!,
                folderName,
                false)
        }
    }
}
