/*
 * Runs a rename as a suspending extension of RenameFileDialogFragment. It shows dialog -2 while
 * fileService.createFile runs off the main thread. Back on the caller's dispatcher, it turns the
 * returned Result into a snackbar, an error display, a follow-up dialog or a finish call.
 */
package app.dialogs

import app.files.SnackbarUtils
import app.result.Result
import com.google.android.material.snackbar.Snackbar
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RenameFileDialogFragment.performRename(parentFile: FileEntity, newName: String) {
    showDialog(-2)

    // Only the service call moves to Dispatchers.IO. withContext resumes on the caller's context,
    // so the branches below run there.
    val createFileResult = withContext(Dispatchers.IO) {
        fileService.createFile(
            mBrandManager.stringConfig.defaultDomain,
            parentFile,
            accountEssentials.account,
            newName
        )
    }

    when (createFileResult) {
        is Result.Success<*> -> {
            // A null oldName shows as empty in the renamed_item text.
            val title = oldName.orEmpty()
            val description = strings.getFormattedString(
                R.string.renamed_item,
                title,
                newName
            )
            // Without a target fragment no snackbar appears, but the created data is still
            // returned.
            targetFragment?.let { fragment ->
                SnackbarUtils.showSnackbar(fragment, description, Snackbar.LENGTH_SHORT)
            }
            finishWithData(createFileResult.data)
        }
        is Result.FileError -> {
            errorPresenter.showErrorForFragment(this, createFileResult)
            finishWithResult(-2)
        }
        is Result.ServiceError -> {
            dismissDialog()
            // The message is set before dialog -3 is shown, after the current dialog is dismissed.
            secondParam = strings.getStringResource(R.string.network_error_message)
            showDialog(-3)
        }
        is Result.AuthError.NotAuthenticated -> {
            // Unlike the other failures, this branch neither finishes nor sets secondParam.
            showDialog(-4)
        }
        is Result.InvalidData -> {
            targetFragment?.let { fragment ->
                SnackbarUtils.showSnackbarRes(fragment, R.string.delete_unable_to_proceed, Snackbar.LENGTH_SHORT)
            }
            finishWithResult(-2)
        }
        else -> {
            secondParam = strings.getStringResource(R.string.unknown_error_message)
            showDialog(-3)
        }
    }
}
