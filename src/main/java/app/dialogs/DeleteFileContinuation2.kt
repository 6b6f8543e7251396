package app.dialogs

import com.calrizo.briefcase.domain.entity.FileEntity
import app.result.Result

/**
 * Body of [deleteFile] in the [DeleteFilesDialog]. Sends the request for [file] on the brand's
 *  default domain with the current account. Can only be called from a coroutine scope.
 * */
internal suspend fun DeleteFilesDialog.deleteFileContinuation(file: FileEntity): Result<String> {
    val url = mBrandManager.string.default_domain
    // Both values are read on each call, so every file in a batch uses the account current at that
    // moment.
    val account = accountEssentials.currentAccountEntity

    return repository.delete(url, file, account)
}
