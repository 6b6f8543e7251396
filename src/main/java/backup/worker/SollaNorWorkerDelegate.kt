/*
 * Runs one mobile backup in two calls that must come in order. First, prepare() records the run in
 * the backup database, gets the account's backup folder and collects the files the scanner finds.
 * Then runBackup() uploads that list and sends progress snapshots. Both calls share one mutable
 * BackupProgress, the file list and the recorded run, so runBackup() without a successful
 * prepare() only reports failure. prepare() reports through the events channel and closes it when
 * it finishes or fails; runBackup() reports through the channel it is given and closes it on every
 * exit.
 */
package backup.worker

import account.sync.AccountEssentials
import android.content.Context
import android.net.Uri
import android.util.Log
import app.result.Result
import app.util.ProxyInputStream
import backup.BackupProgress
import backup.BackupTag
import backup.getLegacyBackupSettings
import backup.legacy.LegacyBackupCrudHelper
import backup.remote.BackupRemoteDataSource
import backup.scan.BackupScanner
import backupdelegate.BackupEvent
import backupmodel.toData
import com.calrizo.backup.data.database.BackupDatabase
import com.calrizo.backup.data.dto.BackupRunDTO
import com.calrizo.backup.domain.entity.BackupUploadFileEntity
import com.openaccess.R
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import resources.ResourceProvider
import upload2.MultipartProgress

/**
 * The backup engine behind BackupWorker. prepare() checks the account, records the run and scans
 * the device for files that need uploading, reporting through [events]; runBackup() uploads them
 * to the device's folder (made at set-up, in the backup folder) and sends the progress of the
 * run, ending with its final state.
 * Completion states follow BackupProgress: 1 scanning, 2 uploading, 3 not started, 4 complete,
 * 5 failed, 6 cancelled.
 */
class SollaNorWorkerDelegate(
    private val context: Context,
    private val workId: UUID
) : KoinComponent {

    /**
     * Copied into the run row by prepare(), so it must be set before that call; until then it
     * holds BackupTag.NONE's name.
     */
    var type: String = BackupTag.NONE.name

    /**
     * Unlimited capacity, so sends in prepare() and fail() never suspend waiting for the worker to
     * read.
     */
    val events = Channel<BackupEvent>(Channel.UNLIMITED)

    /**
     * Koin's inject is lazy: each dependency is resolved on first use, not when the delegate is
     * constructed.
     */
    private val accountEssentials: AccountEssentials by inject()
    private val resourceProvider: ResourceProvider by inject()
    private val legacyBackupCrudHelper: LegacyBackupCrudHelper by inject()
    /**
     * The named qualifiers pick particular bindings of the database and the scanner.
     */
    private val backupDatabase: BackupDatabase by inject(named("qualifier_database_backup_db"))
    private val remoteDataSource: BackupRemoteDataSource by inject()
    private val scanner: BackupScanner by inject(named("qualifier_backup_media_scanner"))

    /**
     * The one progress record changed by every step; runBackup() sends clones of it, so later
     * changes do not reach snapshots already sent.
     */
    private val progress = BackupProgress()
    /**
     * Filled by the scan in prepare(), read in order by runBackup() and emptied by cleanUp().
     */
    private val filesToBackup = mutableListOf<BackupUploadFileEntity>()
    /**
     * Null until prepare() inserts the run; saveRun() does nothing while it is null.
     */
    private var backupRun: BackupRunDTO? = null
    /**
     * Set only when the folder request succeeds; runBackup() treats null as failure.
     */
    private var backupRootId: String? = null
    /**
     * Null when there are no legacy settings; the upload path then holds just the collection
     * folder.
     */
    private var deviceName: String? = null

    suspend fun prepare() {
        try {
            val account = accountEssentials.account
            // With no account, fail() ends the events, but there is no run row yet to save.
            if (account == null) {
                fail(R.string.service_connect_fail_generic)
                return
            }
            // Status 1 matches completion state 1 (scanning), which is set just below.
            val run = BackupRunDTO(uniqueId = workId, type = type, status = 1)
            val rowId = backupDatabase.backupDao().insertRun(run)
            // The row id from the insert becomes the run's id, so saveRun() updates that same row.
            backupRun = run.copy(id = rowId)
            progress.rowId = rowId
            progress.completionState = 1
            events.send(BackupEvent.Started)

            // The backup folder of the account; the server hands back the existing one when it is
            // already there.
            val folder = remoteDataSource.createBackupFolder(
                resourceProvider.getDefaultDomain(),
                account.subDomain,
                account.accountId,
                resourceProvider.getStringResource(R.string.mobile_backup_folder_preferred_name)
            )
            // Any result other than success fails the run; the row already exists, so it is saved
            // with state 5.
            if (folder !is Result.Success) {
                fail(R.string.service_connect_fail_generic)
                return
            }
            backupRootId = folder.data.backupFolder.id
            // The device's folder in it, made at set-up under the name the device was given there.
            deviceName = getLegacyBackupSettings(context)?.deviceName

            // Suspends until the scanner finishes and its channel is drained, so the totals below
            // come from the complete list.
            scanForFiles(rowId)
            progress.totalFileCount = filesToBackup.size
            progress.remainingFiles = filesToBackup.size
            progress.remainingFileCount = filesToBackup.size.toLong()
            // Total bytes over all found files; for example, files of 10 and 30 bytes give 40.
            progress.uploadTotalFileSize = filesToBackup.sumOf { it.size }
            events.send(BackupEvent.ProgressUpdated)
            // Closing ends the worker's loop over events; the uploads follow in runBackup().
            events.close()
        } catch (e: Exception) {
            // Any exception in the steps above, including one rethrown from the scan, becomes the
            // generic failure.
            Log.e(TAG, "Backup preparation failed", e)
            fail(R.string.service_connect_fail_generic)
        }
    }

    /**
     * Runs the scan in a child coroutine and consumes its channel here; coroutineScope waits for
     * the child and rethrows its failure into prepare().
     */
    private suspend fun scanForFiles(rowId: Long) = coroutineScope {
        val scanChannel = Channel<BackupScanner.ScanEvent>(Channel.UNLIMITED)
        val scanData = BackupScanner.ScanData(scanChannel, rowId, 0, 0L)
        scanner.publishScanData(scanData)
        launch {
            try {
                scanner.startBackupScan()
            } finally {
                // Closing in finally ends the loop below even when the scan throws, so the
                // collector does not wait forever.
                scanChannel.close()
            }
        }
        for (event in scanChannel) {
            // Only found files are kept; other scan events are ignored.
            if (event is BackupScanner.ScanEvent.FileFound) {
                filesToBackup.add(event.fileToBackup)
            }
        }
    }

    /**
     * Ends preparation with state 5: saves the run if one was recorded, sends Failed with the
     * progress as work data, then closes events.
     */
    private suspend fun fail(messageResId: Int) {
        progress.completionState = 5
        progress.errorMessageResId = messageResId
        progress.errorMessage = context.getString(messageResId)
        saveRun()
        events.send(BackupEvent.Failed(progress.toData()))
        events.close()
    }

    suspend fun runBackup(channel: SendChannel<BackupProgress>) {
        try {
            val account = accountEssentials.account
            val rootId = backupRootId
            // Without the account or the folder from prepare(), one failed snapshot is sent, and
            // the finally block still closes the channel.
            if (account == null || rootId == null) {
                progress.completionState = 5
                channel.send(progress.clone() as BackupProgress)
                return
            }
            progress.completionState = 2
            channel.send(progress.clone() as BackupProgress)
            for (file in filesToBackup) {
                uploadFile(file, rootId)
                // Counters go down for every file, whether uploaded or skipped. With 4 files,
                // after the first one 3 remain, so progress is (4-3)*100/4 = 25. Integer division
                // truncates, so 1 of 3 files gives 33.
                progress.remainingFiles--
                progress.remainingFileCount--
                progress.calculatedUploadProgress =
                    if (progress.totalFileCount == 0) 100
                    else (progress.totalFileCount - progress.remainingFiles) * 100 / progress.totalFileCount
                channel.send(progress.clone() as BackupProgress)
            }
            // The state is 4 even when some files were skipped; the skip count reaches the run row
            // through saveRun().
            progress.protectedFileCount = legacyBackupCrudHelper.getProtectedFileCount()
            progress.completionState = 4
            saveRun()
            channel.send(progress.clone() as BackupProgress)
        } finally {
            // Closed on every exit, including exceptions, so the receiver's loop ends.
            channel.close()
        }
    }

    private suspend fun uploadFile(file: BackupUploadFileEntity, rootId: String) {
        // The chosen name is written back to the entity so that saveUploadAsFileName() stores it.
        val name = file.uploadAsName ?: file.displayName
        file.uploadAsName = name
        progress.uploadFileName = name
        progress.uploadFileSize = file.size
        try {
            // Opening a content URI may block, so it runs on the IO dispatcher.
            val input = withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(file.uri)
            }
            // A provider that returns no stream makes the file count as skipped instead of failing
            // the run.
            if (input == null) {
                progress.skippedFileCount++
                return
            }
            val stream = ProxyInputStream(input)
            val result = try {
                remoteDataSource.uploadBackupFile(
                    resourceProvider.getDefaultDomain(),
                    rootId,
                    name,
                    file.size,
                    stream,
                    uploadPathOf(file.uri),
                    MutableStateFlow(MultipartProgress(name, 0L))
                )
            } finally {
                // The stream is closed whether the upload returns or throws.
                stream.close()
            }
            if (result is Result.Success) {
                val uploaded = result.data.uploadedFile
                legacyBackupCrudHelper.saveUploadAsFileName(file)
                // Records the server's id of the uploaded file and its size against the file's
                // media row.
                legacyBackupCrudHelper.updateMediaRowAfterCompletion(uploaded.id, file.size, file.mediaId)
                progress.uploadedFileCount++
                progress.uploadedFileSize += file.size
            } else {
                // A result other than success skips only this file; the loop goes on with the next
                // one.
                progress.skippedFileCount++
            }
        } catch (e: Exception) {
            // Cancellation is rethrown, so stopping the work is not counted as a skipped file.
            if (e is CancellationException) throw e
            Log.e(TAG, "Upload of $name failed", e)
            // Any other error skips the file and keeps the latest error message.
            progress.lastErrorMessage = e.message
            progress.skippedFileCount++
        }
    }

    /**
     * The device's folder, then the folder of the collection a file came from, e.g. "Phone/images"
     * for .../images/media/42 (the path is sent as given, so the device's name is encoded).
     */
    private fun uploadPathOf(uri: Uri): String =
        listOfNotNull(deviceName?.let { Uri.encode(it) }, uri.pathSegments.dropLast(2).lastOrNull()).joinToString("/")

    /**
     * Records an unexpected failure in the run row; unlike fail(), it sends no event and closes no
     * channel.
     */
    suspend fun onError(e: Exception) {
        Log.e(TAG, "Backup failed", e)
        progress.completionState = 5
        progress.originalErrorType = e.javaClass.simpleName
        progress.errorMessage = e.message
        saveRun()
    }

    /**
     * True once prepare() has recorded a run or found files.
     */
    fun shouldCleanUp(): Boolean = filesToBackup.isNotEmpty() || backupRun != null

    suspend fun cleanUp() {
        filesToBackup.clear()
        // Channel.close() on a channel that is already closed returns false without throwing.
        events.close()
    }

    private suspend fun saveRun() {
        // Before prepare() has inserted a run, there is no row to update.
        val run = backupRun ?: return
        // The row gets the end time, the completion state as its status, and the error and skip
        // details.
        val updated = run.copy(
            backupCompleteTime = System.currentTimeMillis(),
            status = progress.completionState,
            errorCode = progress.errorCode,
            statusMessageResId = progress.errorMessageResId,
            skippedFilesCount = progress.skippedFileCount
        )
        backupDatabase.backupDao().updateRun(updated)
        // Kept so that later saves start from the latest row.
        backupRun = updated
    }

    companion object {
        private const val TAG = "SollaNorWorkerDelegate"
    }
}
