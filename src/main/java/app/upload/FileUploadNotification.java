package app.upload;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.notification2.NotificationHelper;

import androidx.core.app.NotificationCompat;

import resources.ResourceProvider;

import com.calrizo.dashboard.ui.activity.HomeDashboardActivity;
import com.openaccess.R;

import kotlin.Lazy;

import java.util.List;
import java.util.Objects;

import uploads.BackupFileItem;
import uploads.UploadSummary;

import xi.e0_2;

/**
 * Upload progress notification; it shares the transfer notification id and adds a stop action on
 * the first update.
 */
public final class FileUploadNotification extends NotificationHelper {
    public final Context context2;
    public final Lazy<Object> uploadStateLazy;
    public final int completeNotificationId;
    public NotificationCompat.InboxStyle notificationBuilder;
    public boolean stopActionAdded;

    public FileUploadNotification(Context context) {
        super(context);
        this.context2 = context;
        this.uploadStateLazy = e0_2.v(ResourceProvider.class);
        Objects.requireNonNull(getUploadState());
        this.completeNotificationId = R.id.file_upload_complete_notification;
        // The channel is created before the builder because the builder is bound to the returned
        // channel id.
        String channelId = createChannel();
        // The helper keeps the builder it builds; title and text are set on each update.
        buildNotification(channelId, false, createContentIntent(), "", "", null, 2);
        // Applies flag 2 (ongoing) on the builder as true, so it holds for every later update.
        getBuilder().setOngoing(true);
    }

    @Override
    public final int notificationId() {
        // Kept as a null check only; the id is the same for every instance, so uploads always
        // replace one notification.
        Objects.requireNonNull(getUploadState());
        return R.id.file_transfer_notification;
    }

    // Opens the dashboard when the notification is tapped.
    public final PendingIntent createContentIntent() {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent; FLAG_IMMUTABLE
        // stops receivers from changing the intent.
        PendingIntent activity = PendingIntent.getActivity(this.context2, 0, new Intent(this.context2, HomeDashboardActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return activity;
    }

    /**
     * totalItems is read as a percentage by the progress bar below, not as an item count.
     */
    public final void updateNotification(int totalItems, int ongoingFilesCount) {
        FileUploadNotification notification = this;
        // Stays empty when totalItems is non-zero and no files are ongoing, which clears the
        // title.
        String contentText = "";
        if (totalItems == 0 && ongoingFilesCount == 0) {
            contentText = notification.getUploadState().getStringResource(R.string.upload_start_title_on_notification);
        } else if (ongoingFilesCount > 0) {
            ResourceProvider resources = notification.getUploadState();
            contentText = resources.getQuantityText(R.plurals.upload_ongoing_notification_content_title, ongoingFilesCount, ongoingFilesCount);
        }

        notification.getBuilder().setContentTitle(contentText);
        // Always clears the second text line on each update.
        notification.getBuilder().setContentText("");
        // Style is set only once it has been assigned; while it is null the builder keeps whatever
        // style it already has.
        NotificationCompat.InboxStyle style = notification.notificationBuilder;
        if (style != null) {
            notification.getBuilder().setStyle(style);
        }

        // The stop action is added only once per notification.
        if (!notification.stopActionAdded) {
            NotificationCompat.Builder builder = notification.getBuilder();
            String cancelText = notification.getUploadState().getCancelText();
            PendingIntent stopIntent;
            // From API 26 a background app must use getForegroundService to start a service; older
            // versions use getService.
            if (Build.VERSION.SDK_INT >= 26) {
                Context context = notification.context2;
                Intent intent = new Intent("com.calrizo.filetransfer.service.FILE_UPLOAD_STOP_SERVICE");
                // Setting the package makes the action intent explicit, so it reaches only this
                // app's service.
                intent.setPackage(context.getPackageName());
                stopIntent = PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                Context context = notification.context2;
                Intent intent = new Intent("com.calrizo.filetransfer.service.FILE_UPLOAD_STOP_SERVICE");
                intent.setPackage(context.getPackageName());
                stopIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            builder.addAction(0, cancelText, stopIntent);
            // Without this flag each update would append another stop button.
            notification.stopActionAdded = true;
        }

        // 0 shows an indeterminate bar, 1..100 a percentage, anything else none.
        if (totalItems == 0) {
            // 0 means the upload has started but no progress is known yet.
            notification.getBuilder().setProgress(0, 0, true);
        } else if (1 <= totalItems && totalItems <= 100) {
            notification.getBuilder().setProgress(100, totalItems, false);
        } else {
            notification.getBuilder().setProgress(0, 0, false);
            // Outside 1..100 the bar is hidden and the notification is set to cancel on tap.
            notification.getBuilder().setAutoCancel(true);
        }

        // Posting last publishes title, style, action and progress together.
        notification.postNotification();
    }

    // Adds up to three file names, then one line counting the remaining files.
    public final void addFileNames(NotificationCompat.InboxStyle style, List<? extends BackupFileItem> fileItems) {
        int loopCount = 0;
        for (BackupFileItem fileItem : fileItems) {
            if (loopCount < 3) {
                style.addLine(fileItem.getName());
                loopCount++;
                continue;
            }
            // Example: 5 items give 3 names and one line for 2 more; 3 or fewer items add no count
            // line.
            int remaining = fileItems.size() - 3;
            style.addLine(getUploadState().getQuantityText(R.plurals.uploaded_files_overflow_description, remaining, remaining));
            break;
        }
    }

    public final ResourceProvider getUploadState() {
        // Resolved lazily on first access and cast to ResourceProvider.
        return (ResourceProvider) this.uploadStateLazy.getValue();
    }

    /**
     * Creates the upload and download channel and returns its id.
     */
    public final String createChannel() {
        return createChannel(null, getUploadState().getStringResource(R.string.file_transfer_notification_channel), getUploadState().getStringResource(R.string.upload_download_notification_channel_name), "", 2);
    }

    /**
     * The builder of the transfer notification, for the service's foreground notification.
     */
    public final NotificationCompat.Builder createBuilder() {
        return getBuilder();
    }

    /**
     * Lists the names of the files of the batch in the notification's style.
     */
    public final void addFileNames(List<? extends BackupFileItem> uploadItems) {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        addFileNames(style, uploadItems);
        this.notificationBuilder = style;
    }

    /**
     * Shows that the upload waits for the network to come back.
     */
    public final void showUploadPaused() {
        getBuilder().setContentTitle(getUploadState().getStringResource(R.string.upload_paused_on_notification));
        getBuilder().setContentText(getUploadState().getStringResource(R.string.no_internet_generic));
        getBuilder().setProgress(0, 0, false);
        postNotification();
    }

    /**
     * Shows that the upload was stopped because the storage holding the files was removed.
     */
    public final void showMediaRemovedAbort() {
        postResult(getUploadState().getStringResource(R.string.upload_failed), getUploadState().getStringResource(R.string.external_storage_was_removed), null);
    }

    /**
     * Shows how many files of the batch were uploaded and names the ones that failed.
     */
    public final void showUploadSummary(UploadSummary uploadSummary) {
        int completed = uploadSummary.getCompleted().size();
        int failed = uploadSummary.getFailed().size();
        String title = getUploadState().getQuantityText(R.plurals.upload_summary_completed, completed, completed);
        String text = "";
        NotificationCompat.InboxStyle style = null;
        if (failed > 0) {
            text = getUploadState().getQuantityText(R.plurals.upload_summary_failed, failed, failed);
            style = new NotificationCompat.InboxStyle();
            addFileNames(style, uploadSummary.getFailed());
        }
        postResult(title, text, style);
    }

    // Posts a finished-state notification under its own id, so the progress notification can go.
    private void postResult(String title, String text, NotificationCompat.Style style) {
        NotificationCompat.Builder result = new NotificationCompat.Builder(this.context2, createChannel());
        result.setSmallIcon(R.drawable.stat_music);
        result.setContentTitle(title);
        result.setContentText(text);
        result.setContentIntent(createContentIntent());
        result.setAutoCancel(true);
        if (style != null) {
            result.setStyle(style);
        }
        getNotificationManager().notify(this.completeNotificationId, result.build());
    }
}
