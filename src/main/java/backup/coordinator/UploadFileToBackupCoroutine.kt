/*
 * Uploads one file to backup through a shared BackupSyncCoordinator and reports progress and the
 * outcome back to it. invoke opens the file stream, asks the repository for a remote path, settles
 * the name to upload as and optionally saves it, then collects the upload flow from the
 * coordinator's repository state. Progress events feed the coordinator's per-name progress map and
 * emit an overall percentage. Completion updates the media row, reports the result and cancels the
 * caller's scope. remainingFiles is decremented and the stream closed on every exit from the try
 * block.
 */
package backup.coordinator

import android.util.Log
import backup.FileCategory
import com.calrizo.backup.domain.entity.BackupUploadFileEntity
import com.calrizo.backup.exception.BackupException
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import errors.ErrorCode
import filenames.FileExtensionUtils
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import app.backup2.BackupRepository
import app.result.Result
import app.util.ProxyInputStream
import upload2.UploadState
import app.script.AppUtils

class UploadFileToBackupCoroutine(
    private val coordinator: BackupSyncCoordinator,
    private val fileToBackup: BackupUploadFileEntity,
    private val updateRecord: Boolean
) {
    suspend fun invoke(scope: CoroutineScope) {
        // This runs before the try block, so a scope that is already cancelled throws here without
        // decrementing remainingFiles or opening a stream.
        scope.ensureActive()
        var authError = false
        // The stream is nullable so that the finally block closes it only if openStream succeeded.
        var stream: ProxyInputStream? = null
        try {
            stream = coordinator.openStream(fileToBackup)
            val fileSize = coordinator.getFileSize(fileToBackup)
            val remotePath = coordinator.backupRepository.startUpload(
                fileSize,
                fileToBackup.uri.pathSegments,
                coordinator.remoteRoot,
                coordinator.resources.getString(R.string.photos),
                coordinator.resources.getString(R.string.videos),
                coordinator.resources.getString(R.string.audios),
                coordinator.resources.getString(R.string.documents)
            )

            // Audio and documents keep their display name; other media get a name from the repository
            if (fileToBackup.mediaType == FileCategory.AUDIO || fileToBackup.mediaType == FileCategory.DOCUMENTS) {
                fileToBackup.uploadAsName = fileToBackup.displayName
            } else if (fileToBackup.uploadAsName == null) {
                // If the result is not Success, uploadAsName stays null and an empty string is
                // passed to fetchFiles below.
                val result = coordinator.resolveUploadAsName(fileToBackup, fileSize)
                if (result is BackupRepository.BasePartResult.Success) {
                    fileToBackup.uploadAsNameBasePart = result.basePart
                    // For example, a basePart of IMG_0001 with a displayName of photo.jpg gives
                    // IMG_0001.jpg if extensionOf returns jpg.
                    fileToBackup.uploadAsName = "${result.basePart}.${FileExtensionUtils.extensionOf(fileToBackup.displayName)}"
                }
            }

            if (updateRecord) {
                coordinator.legacyHelper().saveUploadAsName(fileToBackup)
            }

            val accountData = coordinator.accountId
            // With no account, nothing is uploaded and handleUploadResult is not called; only the
            // finally block runs.
            if (accountData != null) {
                AppUtils.flowOnDefault(
                    coordinator.repositoryState.value.fetchFiles(
                        coordinator.resources.deviceName(),
                        accountData,
                        fileToBackup.uploadAsName ?: "",
                        fileToBackup.size,
                        stream,
                        remotePath
                    )
                ).collect(object : FlowCollector<UploadState<Result<FileEntity>>> {
                    override suspend fun emit(value: UploadState<Result<FileEntity>>) {
                        if (value is UploadState.Progress) {
                            // Entries are keyed by filename, so the sum covers every upload that
                            // shares this coordinator. For example, entries of 300 and 200 with
                            // totalBytes of 1000 give (500 × 100 / 1000) = 50 percent. A size of
                            // zero or less yields 0 instead of dividing by it.
                            coordinator.progressByName[value.progress.filename] = value.progress.progress
                            val totalProgress = coordinator.progressByName.values.sum()
                            val size = coordinator.totalBytes.get()
                            val percent = if (size <= 0L) 0 else (totalProgress * 100f / size).toInt()
                            coordinator.progress.apply {
                                completionState = 2
                                calculatedUploadProgress = percent
                            }.also { coordinator.eventSink.emit(it) }
                        } else if (value is UploadState.Completed) {
                            when (value.result) {
                                is Result.Success -> {
                                    // A Success with null data updates no row but is still
                                    // reported with authError false.
                                    val uploaded = value.result.data
                                    if (uploaded != null) {
                                        val helper = coordinator.legacyHelper()
                                        helper.updateMediaRowAfterCompletion(
                                            uploaded.id,
                                            uploaded.size,
                                            fileToBackup.mediaId
                                        )
                                    }
                                }

                                is Result.ServiceError -> if (value.result is Result.AuthError.NotAuthenticated) {
                                    // This propagates out of collect to the first catch, which
                                    // rethrows it. Any other ServiceError instead sets authError
                                    // so that handleUploadResult receives true.
                                    throw BackupException(ErrorCode.NOT_AUTHENTICATED)
                                } else {
                                    authError = true
                                }

                                else -> {}
                            }
                            // handleUploadResult runs for every Completed event, but not when the
                            // not-authenticated exception above is thrown.
                            coordinator.handleUploadResult(fileToBackup, authError)
                            // The upload has finished, so the surrounding scope is stopped
                            scope.cancel()
                        }
                    }
                })
            }
        } catch (ex: BackupException) {
            ex.printStackTrace()
            // Not-authenticated errors go to the caller; any other BackupException is reported
            // through handleUploadResult with true.
            if (ex.type == ErrorCode.NOT_AUTHENTICATED) {
                throw ex
            } else {
                coordinator.handleUploadResult(fileToBackup, true)
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            // Cancellation, including the one caused by scope.cancel above, and exceptions caused
            // by a BackupException are rethrown. Anything else is reported through
            // handleUploadResult with true.
            if (ex is CancellationException || ex.cause is BackupException) {
                throw ex
            } else {
                coordinator.handleUploadResult(fileToBackup, true)
            }
        } finally {
            coordinator.progress.remainingFiles--
            try {
                // A failure to close is only logged, so it cannot replace an exception that is
                // already propagating.
                stream?.close()
            } catch (ioe: IOException) {
                Log.w("BackupSyncCoordinator", "Error closing file input stream", ioe)
            }
        }
    }
}
