package app.upload;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.notification2.NotificationHelper;

import b0.n_2;

import resources.ResourceProvider;

import com.calrizo.dashboard.ui.activity.HomeDashboardActivity;
import com.openaccess.R;

import kotlin.Lazy;

import java.util.List;
import java.util.Objects;

import backup.BackupFileItem;

import xi.e0_2;

/**
 * Upload progress notification; it shares the transfer notification id and adds a stop action on
 * the first update.
 */
public final class FileUploadNotification extends NotificationHelper {
    public final Context context2;
    public final Lazy<Object> uploadStateLazy;
    public final int completeNotificationId;
    public n_2.g_2 notificationBuilder;
    public boolean stopActionAdded;

    public FileUploadNotification(Context context) {
        super(context);
        this.context2 = context;
        this.uploadStateLazy = e0_2.v(ResourceProvider.class);
        Objects.requireNonNull(getUploadState());
        this.completeNotificationId = R.id.file_upload_complete_notification;
        // The channel is created before the builder because the builder is bound to the returned
        // channel id.
        String channelId = createChannelId(this, null, getUploadState().getStringResource(R.string.file_transfer_notification_channel), getUploadState().getStringResource(R.string.upload_download_notification_channel_name), null, 2, 9, null);
        builder = createBuilder(channelId, false, true, createContentIntent(), 2);
        // Applies flag 2 on the builder as true, so it holds for every later update.
        getBuilder().j(2, true);
    }

    @Override
    public final int getNotificationId() {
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
    public static void updateNotification(FileUploadNotification notification, int totalItems, int ongoingFilesCount) {
        // Stays empty when totalItems is non-zero and no files are ongoing, which clears the
        // title.
        String contentText = "";
        if (totalItems == 0 && ongoingFilesCount == 0) {
            contentText = notification.getUploadState().getStringResource(R.string.upload_start_title_on_notification);
        } else if (ongoingFilesCount > 0) {
            ResourceProvider resources = notification.getUploadState();
            contentText = resources.getQuantityText(R.plurals.upload_ongoing_notification_content_title, ongoingFilesCount, ongoingFilesCount);
        }

        notification.getBuilder().h(contentText);
        // Always clears the second text line on each update.
        notification.getBuilder().g("");
        // Style is set only once it has been assigned; while it is null the builder keeps whatever
        // style it already has.
        n_2.g_2 style = notification.notificationBuilder;
        if (style != null) {
            notification.getBuilder().n(style);
        }

        // The stop action is added only once per notification.
        if (!notification.stopActionAdded) {
            n_2.e builder = notification.getBuilder();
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

            builder.a(0, cancelText, stopIntent);
            // Without this flag each update would append another stop button.
            notification.stopActionAdded = true;
        }

        // 0 shows an indeterminate bar, 1..100 a percentage, anything else none.
        if (totalItems == 0) {
            // 0 means the upload has started but no progress is known yet.
            notification.getBuilder().m(0, 0, true);
        } else if (1 <= totalItems && totalItems <= 100) {
            notification.getBuilder().m(100, totalItems, false);
        } else {
            notification.getBuilder().m(0, 0, false);
            // Outside 1..100 the bar is hidden and flag f is set to true on the builder.
            notification.getBuilder().f(true);
        }

        // Posting last publishes title, style, action and progress together.
        notification.postNotification();
    }

    // Adds up to three file names, then one line counting the remaining files.
    public final void addFileNames(n_2.g_2 style, List<? extends BackupFileItem> fileItems) {
        int loopCount = 0;
        for (BackupFileItem fileItem : fileItems) {
            if (loopCount < 3) {
                style.j(fileItem.getName());
                loopCount++;
                continue;
            }
            // Example: 5 items give 3 names and one line for 2 more; 3 or fewer items add no count
            // line.
            int remaining = fileItems.size() - 3;
            style.j(getUploadState().getQuantityText(R.plurals.uploaded_files_overflow_description, remaining, remaining));
            break;
        }
    }

    public final ResourceProvider getUploadState() {
        // Resolved lazily on first access and cast to ResourceProvider.
        return (ResourceProvider) this.uploadStateLazy.getValue();
    }
}
