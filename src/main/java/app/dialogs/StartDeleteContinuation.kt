package app.dialogs

import com.openaccess.R
import app.result.Result
import app.files.SnackbarUtils

/**
 * Deletion method, allows to delete one folder / file or multiple files / folders.
 *  Finishes the dialog with the deleted files or with a cancel result.
 * */
internal suspend fun DeleteFilesDialog.startDelete(resultHolder: Result<*>): Unit {
    // Each call overwrites result, so after the loop it holds only the last file's outcome.
    var result = resultHolder

    // Batch delete files.
    files.forEach { result = deleteFile(it) }

    when {
        // There is a service error.
        files.size == 1 && result is Result.ServiceError -> {
            // The explicit cast is needed because result is a var changed inside a lambda, which
            // rules out a smart cast.
            errorHandler.showErrorForFragment(this, result as Result.ServiceError)
            // Dismiss progress and display no snackbar.
            finishWithResult(-2)
        }
        // Just one file was deleted.
        files.size == 1 && deletedFiles.size == 1 -> {
            // Display deleted file/folder name.
            val text = getString(R.string.deleted_item, files[0].displayName())
            // With no target fragment the snackbar is skipped, but the dialog still finishes.
            targetFragment?.let { SnackbarUtils.showSnackbar(it, text, 0) }
            // Succeed response and dismiss progress.
            finishWithData(deletedFiles)
        }
        // At least 1 file was deleted.
        deletedFiles.size >= 1 -> {
            // The number of deleted files.
            val count = deletedFiles.size
            // Build message with files deleted number.
            val text =
                resources.getQuantityString(R.plurals.deleted_files, count, count)
            targetFragment?.let { SnackbarUtils.showSnackbar(it, text, 0) }
            // Succeed response and dismiss progress.
            finishWithData(deletedFiles)
        }
        else -> {
            // Failed response and dismiss progress.
            finishWithResult(-2)
        }
    }
}
