/*
 * Acts on a finished download record according to its status and post-download action. For
 * complete or failed records it reads the file's MIME type and URI from the receiver's download
 * manager, then opens a view chooser, opens a send chooser for one file or for a whole batch, or
 * posts a summary notification. processDownload(item) is called only at the end of a branch that
 * got that far, so the early returns skip it. Cancelled records call abortDownloads(context), and
 * other statuses do nothing. The nested NotificationSummaryCoroutine runs on the main dispatcher
 * and picks the notification layout from the succeeded and failed lists.
 */
package app.download.completion

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.download.PostDownloadAction
import app.download.DownloadStatus
import app.download.DownloadSummaryNotifier
import app.download.abortDownloads
import app.transfer.model.DownloadRecord
import app.transfer.model.DownloadSummary
import app.util.FormatUtils
import androidx.core.app.NotificationCompat
import com.calrizo.core.receiver.DownloadCompleteReceiver
import com.openaccess.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * downloadId is the download-manager id of the download that triggered this run. receiver supplies
 * both the downloadManager used for lookups and the downloadRepository that holds the batch and
 * summary state.
 */
class ProceedPostDownloadActionsCoroutine(private val item: DownloadRecord, private val receiver: DownloadCompleteReceiver, private val downloadId: Long, private val context: Context) {

    /**
     * Suspending because the NONE branch switches to Dispatchers.Main. The repository and
     * download-manager calls run on whatever context the caller uses.
     */
    internal suspend fun run() {
        when (item.status) {
            DownloadStatus.COMPLETE, DownloadStatus.FAILED -> {
                // Both values are read once, for the triggering download only. The batch share
                // branch does not use them and looks up a URI for each record instead.
                val mimeType = receiver.downloadManager.getMimeTypeForDownloadedFile(downloadId)
                val uri = receiver.downloadManager.getUriForDownloadedFile(downloadId)

                when (item.postDownloadAction) {
                    PostDownloadAction.VIEW -> {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            // Grants the app chosen in the chooser read access to the content URI,
                            // without which it could not open the file.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setDataAndType(uri, mimeType)
                        }

                        // FLAG_ACTIVITY_NEW_TASK is required because context may not be an
                        // Activity, and starting an activity from a non-Activity context needs a
                        // new task.
                        context.startActivity(Intent.createChooser(intent, context.getString(R.string.view_chooser_title)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                        receiver.processDownload(item)
                    }
                    PostDownloadAction.SHARE -> {
                        // A priority (the batch's group id) of -1 means a single-file send. Any
                        // other value shares every pending transfer of that batch in one intent.
                        if (item.priority == -1) {
                            val intent = Intent(Intent.ACTION_SEND).apply {
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                type = mimeType
                                putExtra(Intent.EXTRA_STREAM, uri)
                            }

                            context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_chooser_title)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                            receiver.processDownload(item)
                        } else {
                            // An empty result returns at once, so nothing is shared and
                            // processDownload is not called.
                            val items = receiver.downloadRepository.getPendingTransfers(item)

                            if (items.isEmpty()) return

                            val uris = ArrayList<Uri>()
                            for (data in items) {
                                // Records whose URI lookup gives null are dropped. For example,
                                // three pending records with one missing URI share two files.
                                val entityUri = receiver.downloadManager.getUriForDownloadedFile(data!!.downloadId)
                                if (entityUri != null) {
                                    uris.add(entityUri)
                                }
                            }

                            // If every lookup failed, there is nothing to attach, so the method
                            // returns without a chooser and without calling processDownload.
                            if (uris.isEmpty()) return

                            val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                // A wildcard type is used because the batch may mix file types, so
                                // the single-file mimeType cannot describe them all.
                                type = "*/*"
                                putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                            }

                            context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_chooser_title)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                            receiver.processDownload(item)
                        }
                    }
                    PostDownloadAction.NONE -> {
                        // A null summary skips both the notification and processDownload.
                        val summary = receiver.downloadRepository.getTransferState(item)

                        if (summary != null) {
                            // The notification is built and posted on the main thread;
                            // processDownload runs after it returns.
                            withContext(Dispatchers.Main) {
                                NotificationSummaryCoroutine(context, summary).run()
                            }

                            receiver.processDownload(item)
                        }
                    }
                }
            }
            // Cancelled records skip the lookups and the actions entirely.
            DownloadStatus.CANCELLED -> abortDownloads(context)
            else -> {}
        }
    }

    /** Coroutine that runs the notification summary. */
    internal class NotificationSummaryCoroutine(private val context: Context, private val summary: DownloadSummary) {

        /**
         * Chooses one of four layouts: a plain summary, all succeeded, all failed, or mixed.
         * Nothing is posted if both lists are empty.
         */
        fun run() {
            val notifier = DownloadSummaryNotifier(context, summary)

            // A requestId of -1 takes the notifier's own showSummary path, with no folder intent.
            if (notifier.summary.requestId == -1) {
                notifier.showSummary()
            } else {
                /* Create the notification intent to view the folder in question. */
                val displayIntent = Intent(Intent.ACTION_VIEW).apply {
                    type = "vnd.android.document/directory"
                    addCategory(Intent.CATEGORY_DEFAULT)
                }

                // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for
                // this folder view. FLAG_IMMUTABLE keeps the receiving app from altering the
                // intent.
                val viewFlags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val contentView = PendingIntent.getActivity(notifier.context, 0, displayIntent, viewFlags)

                // Every item succeeded. With exactly one item, showSummary is used instead of the
                // inbox layout.
                if (notifier.summary.totalDownloadItems == notifier.summary.succeeded.size) {
                    // Case 1: Success; there was one item, notification is title
                    if (notifier.summary.succeeded.size == 1) {
                        notifier.showSummary()
                    } else {
                        // Case 2: Success; there were multiple items, notification is style
                        val summaryTitle = notifier.abbreviate(notifier.summary.succeeded[0].name.orEmpty(), 20)
                        // Names the first file, cut by abbreviate with 20 as its limit, plus the
                        // count of the rest. For example, 4 items give the first name and 3.
                        val title = notifier.context.getString(R.string.download_summary_multi_success_template, summaryTitle, notifier.summary.totalDownloadItems - 1)

                        notifier.builder.setContentTitle(title)
                        notifier.builder.setContentText(notifier.context.getString(R.string.download_summary_success_message))

                        val builderStyle = NotificationCompat.InboxStyle()
                        builderStyle.setBigContentTitle(title)

                        // At most five names are listed, and the sixth slot becomes a summary
                        // line. With 8 items the inbox shows 5 names and a line formatted with 8 -
                        // 5 = 3.
                        for (i in 0 until notifier.summary.succeeded.size) {
                            if (i == 5) {
                                val truncation = notifier.context.getString(R.string.download_summary_line_item_summary_template, notifier.summary.totalDownloadItems - 5)
                                builderStyle.addLine(truncation)
                                break
                            }

                            builderStyle.addLine(notifier.summary.succeeded[i].name)
                        }

                        val prefix = notifier.context.getString(R.string.BytesPrefix)
                        // totalSize is formatted with the localized bytes prefix for the summary
                        // line under the list.
                        val size = FormatUtils.formatSize(notifier.summary.totalSize, prefix)

                        builderStyle.setSummaryText(notifier.context.getString(R.string.download_summary_text_template, size))
                        notifier.builder.setStyle(builderStyle)
                        // Tapping the notification opens the directory view built above. Only this
                        // branch and the mixed branch set it.
                        notifier.builder.setContentIntent(contentView)
                    }
                } else if (notifier.summary.succeeded.isEmpty() && !notifier.summary.failed.isEmpty()) {
                    // Fail - show only the fails
                    val abbreviatedTitle = notifier.abbreviate(notifier.summary.failed[0].name.orEmpty(), 20)
                    // Built from the first failed name and totalDownloadItems - 1, in the same way
                    // as the all-success title.
                    val bigTitle = notifier.context.getString(R.string.download_summary_multi_success_template, abbreviatedTitle, notifier.summary.totalDownloadItems - 1)
                    notifier.builder.setContentTitle(bigTitle)

                    // Failure - show "message" for failure
                    notifier.builder.setContentText(notifier.context.getString(R.string.download_summary_fail_message))

                    // Failure - display up to five names; group the rest in the last line
                    val builderStyle = NotificationCompat.InboxStyle()
                    builderStyle.setBigContentTitle(bigTitle)

                    // Lists up to five failed names. The overflow line uses totalDownloadItems -
                    // 5.
                    for (i in 0 until notifier.summary.failed.size) {
                        if (i == 5) {
                            val truncation = notifier.context.getString(R.string.download_summary_line_item_summary_template, notifier.summary.totalDownloadItems - 5)
                            builderStyle.addLine(truncation)
                            break
                        }

                        builderStyle.addLine(notifier.summary.failed[i].name)
                    }

                    notifier.builder.setStyle(builderStyle)
                } else if (!notifier.summary.failed.isEmpty() && !notifier.summary.succeeded.isEmpty()) {
                    // Mixed results - title shows the saved count out of the total
                    val bigTitle = notifier.context.getString(R.string.download_summary_multi_fail_template, notifier.summary.succeeded.size, notifier.summary.totalDownloadItems)
                    // Shows the saved count out of the total. For example, 3 saved of 5 fills the
                    // template with 3 and 5.
                    notifier.builder.setContentTitle(bigTitle)

                    // Mixed results - show the success message
                    notifier.builder.setContentText(notifier.context.getString(R.string.download_summary_success_message))

                    // Mixed results - display up to five saved names; group the rest in the last line
                    val builderStyle = NotificationCompat.InboxStyle()
                    builderStyle.setBigContentTitle(bigTitle)

                    for (i in 0 until notifier.summary.succeeded.size) {
                        if (i == 5) {
                            // The overflow count here comes from the succeeded list. For example,
                            // 7 saved gives 5 names and a line with 2.
                            val truncation = notifier.context.getString(R.string.download_summary_line_item_summary_template, notifier.summary.succeeded.size - 5)
                            builderStyle.addLine(truncation)
                            break
                        }

                        builderStyle.addLine(notifier.summary.succeeded[i].name)
                    }

                    val prefix = notifier.context.getString(R.string.BytesPrefix)
                    val size = FormatUtils.formatSize(notifier.summary.totalSize, prefix)

                    builderStyle.setSummaryText(notifier.context.getString(R.string.download_summary_text_template, size))
                    notifier.builder.setStyle(builderStyle)
                    notifier.builder.setContentIntent(contentView)
                } else {
                    // Nothing to report - no notification is shown
                    notifier.initialized = false
                }
            }

            // The empty case clears initialized, so it posts nothing. Posting under the fixed id
            // R.id.download_summary_notification replaces any summary already shown.
            if (notifier.initialized) {
                notifier.notificationManager.notify(R.id.download_summary_notification, notifier.builder.build())
            }
        }
    }
}
