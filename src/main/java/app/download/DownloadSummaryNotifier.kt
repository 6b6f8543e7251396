/*
 * Describes the outcome of finished downloads in a notification built from a DownloadSummary. The
 * constructor gets the notification manager, creates a low-importance channel on Android O and
 * later, and prepares one builder. showSummary fills that builder with the first succeeded item's
 * title, size and tap action. When there are failures, it also sets the first failed item's title
 * and message. Both branches write to the same builder, so failure text replaces success text
 * while the success tap action stays. showSummary fills the builder but does not post it.
 */
package app.download

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.transfer.model.DownloadSummary
import app.util.FormatUtils
import com.openaccess.R

class DownloadSummaryNotifier(internal val context: Context, internal val summary: DownloadSummary) {
    internal val notificationManager: NotificationManager
    internal var builder: NotificationCompat.Builder
    internal var initialized = true

    init {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels don't exist before O, so an empty id is passed and NotificationCompat ignores
        // it there.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = context.getString(R.string.download_summary_notification_channel)
            val channel = NotificationChannel(id,
                context.getString(R.string.upload_download_notification_channel_name),
                NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
            id
        } else {
            ""
        }
        builder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.drawable.stat_music)
            // Auto-cancel dismisses the notification once the user taps it.
            setAutoCancel(true)
        }
    }

    // Shortens s to about i characters by replacing its middle with "..."
    internal fun abbreviate(s: String, i: Int): String {
        return if (s.length < i) {
            s
        } else {
            // For a 50-character s and i = 35, i2 = 17 and i3 = 32, giving the first 17
            // characters, "...", then the last 18, 38 in all; whenever s is not shorter than i,
            // the result is i + 3 characters long.
            val i2 = i / 2
            val i3 = (s.length - i) + i2
            if (i3 < i2) {
                throw IndexOutOfBoundsException("End index ($i3) is less than start index ($i2).")
            }
            val sb = StringBuilder()
            sb.append(s, 0, i2)
            sb.append("...")
            sb.append(s, i3, s.length)
            sb.toString()
        }
    }

    /**
     * The suppression covers getColumnIndex, which lint flags because it can return -1 for an
     * unknown column.
     */
    @SuppressLint("Range")
    fun showSummary() {
        with (summary) {
            if (succeeded.isNotEmpty()) {
                // Only the first succeeded entry names the notification, cut to about 35
                // characters.
                val summaryText = abbreviate(succeeded[0].name.orEmpty(), 35)
                builder.apply {
                    setContentTitle(summaryText)
                    setContentText(context.getString(R.string.download_summary_success_message))
                }.also { notificationBuilder ->
                    val bigTextStyle = NotificationCompat.BigTextStyle()
                    bigTextStyle.setBigContentTitle(summaryText)
                    bigTextStyle.bigText(context.getString(R.string.download_summary_success_message))
                    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    var totalBytes = totalSize
                    // A zero totalSize falls back to the download's byte count from
                    // DownloadManager; if the query returns null or no row, zero is shown.
                    if (totalBytes == 0L) {
                        // downloadId comes from the summary, so the size, MIME type and file
                        // looked up below all refer to that one download.
                        val query = DownloadManager.Query().setFilterById(downloadId)
                        downloadManager.query(query)?.use {
                            if (it.moveToFirst()) {
                                totalBytes = it.getInt(it.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)).toLong()
                            }
                        }
                    }
                    val formatSize = FormatUtils.formatSize(totalBytes, context.getString(R.string.BytesPrefix))
                    bigTextStyle.setSummaryText(context.getString(R.string.download_summary_text_template, formatSize))
                    notificationBuilder.setStyle(bigTextStyle)
                    val mimeTypeForDownloadedFile: String? = downloadManager.getMimeTypeForDownloadedFile(downloadId)
                    var pendingIntent: PendingIntent
                    // Zip downloads, which is what folders become, open the system Downloads list
                    // instead of a viewer.
                    if (mimeTypeForDownloadedFile == "application/zip") {
                        pendingIntent = PendingIntent.getActivity(context,
                            0,
                            Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK },
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    } else {
                        // The content URI is opened through a chooser with a read grant, so the
                        // chosen app can read the file.
                        val openDownloadIntent =
                            Intent(Intent.ACTION_VIEW).apply { setDataAndType(downloadManager.getUriForDownloadedFile(downloadId),
                                mimeTypeForDownloadedFile)
                                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        }
                        // FLAG_IMMUTABLE is needed on Android 12 and later; with request code 0
                        // and FLAG_UPDATE_CURRENT, an equal intent made later updates this
                        // PendingIntent instead of creating another.
                        pendingIntent = PendingIntent.getActivity(
                            context,
                            0,
                            Intent.createChooser(
                            openDownloadIntent, context.getString(R.string.view_chooser_title)),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                    notificationBuilder.setContentIntent(pendingIntent)
                }
            }
            // Only the first failed name is shown, and this branch sets no tap action or size.
            if (failed.isNotEmpty()) {
                val summaryText = abbreviate(failed[0].name.orEmpty(), 35)
                builder.apply {
                    setContentTitle(summaryText)
                    setContentText(context.getString(R.string.download_summary_fail_message))
                }.also {
                    val bigTextStyle = NotificationCompat.BigTextStyle()
                    bigTextStyle.setBigContentTitle(summaryText)
                    bigTextStyle.bigText(context.getString(R.string.download_summary_fail_message))
                    it.setStyle(bigTextStyle)
                }
            }
        }
    }
}
