/*
 * Reverts a file to an earlier version and reports the outcome through the owning
 * FileVersionRevertDialog. invoke runs the repository call on Dispatchers.IO through the inner
 * RevertRequestJob, then resumes on the caller's context to react. On success it dismisses the
 * loading dialog, shows a snackbar and finishes with the target file. On a service error it shows
 * an error and finishes with code -2.
 */
package app.dialogs

import app.alerts2.ErrorAlertDisplayer
import app.files.SnackbarUtils
import app.result.Result
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.briefcase.domain.entity.FileVersionEntity
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RevertStartJob(
    private val revertAction: FileVersionRevertDialog,
    private val account: AccountEntity,
    private val targetFile: FileEntity,
    private val revertVersion: FileVersionEntity
) {

    /**
     * Asynchronously send a file version revert task
     * @see ErrorAlertDisplayer
     */
    suspend operator fun invoke() {

        val result = withContext(Dispatchers.IO) {
            // The trailing () calls the nested job's invoke operator right after it is built.
            RevertRequestJob(account, targetFile, revertVersion)()
        }

        // Results other than Success and ServiceError match no branch, so nothing is dismissed or
        // finished for them.
        when (result) {
            is Result.Success<*> -> {

                // Dismiss loading dialog
                revertAction.dismissDialog()

                // Show confirm message
                revertAction.targetFragment?.let { SnackbarUtils.showSnackbar(it, revertAction.stringProvider.getFormattedString(
                    R.string.file_version_reverted, targetFile.displayName(), revertVersion.versionNumber), 0) }

                // Finish dialog and pass result
                revertAction.finishWithData(targetFile)
            }
            is Result.ServiceError -> {

                // Display error
                revertAction.actionHandler.showErrorForFragment(revertAction, result)

                // Finish dialog with the error result code
                revertAction.finishWithResult(-2)
            }
        }
    }

    /**
     * Declared inner so it can reach revertAction's fileRepository and stringProvider.
     */
    private inner class RevertRequestJob(
        private val account: AccountEntity,
        private val targetFile: FileEntity,
        private val revertVersion: FileVersionEntity
    ) {
        /**
         * The repository's Result is returned unchanged, and the domain is read from
         * stringProvider on each call.
         */
        suspend operator fun invoke(): Result<Boolean> {
            return revertAction.fileRepository.restoreFileVersion(
                    revertAction.stringProvider.getDefaultDomain(),
                    account,
                    targetFile,
                    revertVersion)
        }
    }

}
