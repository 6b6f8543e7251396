/*
 * Handles download broadcasts from the Android DownloadManager. It reads the download id from the
 * intent, looks up that row on an IO coroutine and copies its status into a DownloadRecord. It
 * then finds the matching transfer in the repository and passes it to the post-download actions.
 * If the row no longer exists, the record is marked cancelled and the removal work runs first. The
 * pending broadcast is finished when the coroutine completes, including after an early return.
 */
package com.calrizo.core.receiver

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import app.analytics2.ViewAnalytics
import app.download.completion.ProceedPostDownloadActionsCoroutine
import app.download.completion.RemoveDownloadInfoCoroutine
import app.download.DownloadStatus
import app.transfer.model.DownloadRecord
import app.result.Result
import app.transfer.FileTransferRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin resolves the repository and the tracker lazily, on first access.
 */
class DownloadCompleteReceiver : BroadcastReceiver(), KoinComponent {

    companion object {}

    /**
     * Assigned inside onReceive before the query, so reading it before a broadcast arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloadManager: DownloadManager
    internal val downloadRepository: FileTransferRepository by inject()
    private val eventTracker: ViewAnalytics by inject()

    /**
     * The "Range" lint is suppressed because the result of getColumnIndex goes straight into
     * getInt.
     */
    @SuppressLint("Range")
    override fun onReceive(context: Context?, intent: Intent?) {
        // Work runs on IO because the DownloadManager query and repository lookups must stay off
        // the main thread that onReceive is called on.
        // The broadcast stays pending until that work ends, so the process is kept while it runs.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            // A missing intent or a missing extra both yield -1, so the launch returns at once and
            // invokeOnCompletion still finishes the pending result.
            val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
            if (-1L == downloadId) return@launch

            downloadManager =
                context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // Only the id is set here; if the status matches none of the five branches below, it
            // keeps DownloadRecord's default.
            val downloadRecord = DownloadRecord(downloadId = downloadId)

            val cursor: Cursor =
                downloadManager.query(DownloadManager.Query().setFilterById(downloadId)) ?: return@launch

            cursor.use {
                if (it.moveToFirst()) {
                    when (it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        DownloadManager.STATUS_PENDING -> {
                            downloadRecord.status = DownloadStatus.PENDING
                        }

                        DownloadManager.STATUS_PAUSED -> {
                            downloadRecord.status = DownloadStatus.PAUSED
                        }

                        DownloadManager.STATUS_SUCCESSFUL -> {
                            downloadRecord.status = DownloadStatus.COMPLETE
                        }

                        DownloadManager.STATUS_FAILED -> {
                            downloadRecord.status = DownloadStatus.FAILED

                            // The analytics event is sent only when the repository reports this
                            // id's transfer as complete; the status is FAILED either way.
                            if (downloadRepository.isTransferComplete(downloadId)) {
                                eventTracker.track(ViewAnalytics.ViewEvent.NamedEvent("DownloadFolderFailed"))
                            }
                        }

                        DownloadManager.STATUS_RUNNING -> {
                            downloadRecord.status = DownloadStatus.RUNNING
                        }
                    }
                } else {
                    // No row for this id any more: the download was removed
                    downloadRecord.status = DownloadStatus.CANCELLED
                    // Removal runs before the lookup below, so findTransfer sees the state left by
                    // RemoveDownloadInfoCoroutine.
                    processDownload(downloadRecord)
                }

                // This lookup runs for every status; any result other than a Success with non-null
                // data is dropped without action.
                val result = downloadRepository.findTransfer(downloadRecord)
                if (result is Result.Success) {
                    val fileTransfer = result.data
                    if (fileTransfer != null) {
                        // This block already runs on IO, so withContext only waits for run to
                        // return, keeping the cursor open until then.
                        withContext(Dispatchers.IO) {
                            ProceedPostDownloadActionsCoroutine(
                                fileTransfer,
                                this@DownloadCompleteReceiver,
                                downloadId,
                                context
                            ).run()
                        }
                    }
                }
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }

    /**
     * Called from onReceive only for downloads whose row has vanished.
     */
    internal suspend fun processDownload(downloadRecord: DownloadRecord) =
        withContext(Dispatchers.IO) { RemoveDownloadInfoCoroutine(this@DownloadCompleteReceiver, downloadRecord).run() }
}
