/*
 * Keeps one backup progress notification in a NotificationCompat.Builder and rewrites it as
 * BackupProgress reports arrive. updateProgress maps completionState to the builder's ongoing
 * flag, title, subtext, big text, progress bar, actions and large icon. It does most of this
 * through setters that compare each value against the last one kept in the last* and progress
 * fields. Those setters, and the file-count update, set changed when they alter the builder, and
 * build clears it, so changed tells whether such a tracked change happened since the last build.
 * The constructor creates the channel on API 26 and later, before any notification is built.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.openaccess.R;

import backup.BackupProgress;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import java.util.Locale;

@Deprecated
public final class BackupProgressNotification {

    public final Context context;
    public final NotificationCompat.Builder builder;

    /**
     * These are the last values pushed to the builder, and they start at 0, false and null. The
     * setters compare against them, so unchanged input neither touches the builder nor sets
     * changed.
     */
    public int filesDone;
    public boolean indeterminate;
    public String lastContent;
    public int lastIcon;
    public String lastMessage;
    public String lastTitle;
    public int maxProgress;
    public int progress;
    public int totalFiles;
    /**
     * Set by this class's setters and by the file-count update when they alter the builder;
     * cleared only by build.
     */
    public boolean changed;

    public BackupProgressNotification(Context context, PendingIntent pendingIntent) {
        // Passes no cancel intent, so the notification gets no Cancel action.
        this(context, pendingIntent, null);
    }

    public BackupProgressNotification(Context context, PendingIntent pendingIntent, PendingIntent cancelIntent) {
        // Below API 26 notification channels do not exist, and the builder receives the empty id.
        String channelId = "";

        this.context = context;
        if (Build.VERSION.SDK_INT >= 26) {
            channelId = createChannel(context);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setContentTitle(context.getString(R.string.mobile_backup_notification_in_progress_title));
        notificationBuilder.setContentText("");
        notificationBuilder.setSmallIcon(R.drawable.stat_music);
        // Only alert once
        notificationBuilder.setOnlyAlertOnce(true);
        // 2 is NotificationCompat.PRIORITY_MAX, which Android versions without channels use to
        // rank the notification.
        notificationBuilder.setPriority(2);
        // Auto cancel
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        this.builder = notificationBuilder;
        // The Cancel action lasts only until a terminal state, where clearActions removes it.
        if (cancelIntent != null) {
            this.builder.addAction(R.drawable.popup_close_icon, context.getString(R.string.cancel), cancelIntent);
        }
    }

    public static String createChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // Importance 2 is NotificationManager.IMPORTANCE_LOW, so the channel shows without sound.
        // The id BackupNotification is what the builder is given.
        NotificationChannel notificationChannel = new NotificationChannel("BackupNotification", context.getString(R.string.mobile_backup_notification_category), 2);
        notificationChannel.setDescription(context.getString(R.string.mobile_backup_notification_category_description));
        notificationChannel.setImportance(2);
        notificationManager.createNotificationChannel(notificationChannel);
        return notificationChannel.getId();
    }

    public final void updateProgress(BackupProgress backupProgress) {
        // Flag 2 marks the notification as ongoing while the backup runs
        switch (backupProgress.completionState) {
            // States 0 and 1 both show the scanning message with an indeterminate bar and no large
            // icon. setIcon(0) on a fresh object changes nothing because lastIcon starts at 0.
            case 0:
            case 1:
                this.builder.setOngoing(true);
                setContentText(this.context.getString(R.string.mobile_backup_notification_scanning_message));
                setProgress(0, 0, true, true);
                setIcon(0);
                break;
            case 2:
                this.builder.setOngoing(true);
                // While no files are counted, the bar and the text keep whatever the previous
                // update left.
                if (backupProgress.totalFileCount > 0) {
                    setProgress(backupProgress.calculatedUploadProgress, 100, false, false);
                    int totalCount = backupProgress.totalFileCount;
                    // Uploaded and skipped files both count as done: 3 uploaded and 2 skipped out
                    // of 10 passes 5 and 10 to the file-of template.
                    int protectedFiles = backupProgress.uploadedFileCount + backupProgress.skippedFileCount;
                    // Inside this branch totalCount is positive, so this block runs on every such
                    // update and sets changed each time.
                    if (totalCount != this.totalFiles || protectedFiles != this.filesDone || protectedFiles != 0 || totalCount > 0) {
                        this.totalFiles = totalCount;
                        this.filesDone = protectedFiles;
                        // Written straight to the builder, bypassing setContentText, so
                        // lastContent keeps its old value.
                        this.builder.setContentText(this.context.getString(R.string.mobile_backup_notification_in_progress_title));
                        String text = String.format(Locale.getDefault(), this.context.getString(R.string.mobile_backup_notification_file_x_of_x_template), Integer.valueOf(protectedFiles), Integer.valueOf(this.totalFiles));
                        NotificationCompat.Builder notificationBuilder = this.builder;
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(text);
                        notificationBuilder.setStyle(bigTextStyle);
                        this.changed = true;
                    }
                }
                setIcon(0);
                break;
            case 3:
                // Terminal states turn off the ongoing flag and drop the Cancel action.
                this.builder.setOngoing(false);
                this.builder.clearActions();
                // Setting null first makes the later errorMessage count as a change even when it
                // matches the cached text, so the big text is rebuilt.
                setContentText(null);
                // A max of 0 with a determinate bar makes NotificationCompat remove the bar, and
                // the hide flag clears the percentage content info.
                setProgress(0, 0, false, true);
                setTitle(this.context.getString(R.string.mobile_backup_notification_status_not_started_title));
                setSubText(this.context.getString(R.string.mobile_backup_notification_status_not_started_message));
                setContentText(backupProgress.errorMessage);
                setIcon(R.drawable.stat_notify_backup_error);
                break;
            case 4:
                this.builder.setOngoing(false);
                this.builder.clearActions();
                setProgress(0, 0, false, true);
                setTitle(this.context.getString(R.string.mobile_backup_notification_status_complete_title));
                // The big text is emptied so earlier progress text is not shown beside the file
                // count; lastContent is not updated here.
                NotificationCompat.Builder completeBuilder = this.builder;
                NotificationCompat.BigTextStyle emptyStyle = new NotificationCompat.BigTextStyle();
                emptyStyle.bigText("");
                completeBuilder.setStyle(emptyStyle);
                this.builder.setContentText(String.format(this.context.getString(R.string.mobile_backup_notification_n_files_protected_template), Integer.valueOf(backupProgress.protectedFileCount)));
                setIcon(R.drawable.stat_notify_backup_complete);
                break;
            case 5:
                this.builder.setOngoing(false);
                this.builder.clearActions();
                setContentText(null);
                setProgress(0, 0, false, true);
                setTitle(this.context.getString(R.string.mobile_backup_notification_status_failed_title));
                setSubText(this.context.getString(R.string.mobile_backup_notification_status_failed_message));
                setContentText(backupProgress.errorMessage);
                setIcon(R.drawable.stat_notify_backup_error);
                break;
            case 6:
                this.builder.setOngoing(false);
                this.builder.clearActions();
                setContentText(null);
                setProgress(0, 0, false, true);
                setTitle(this.context.getString(R.string.mobile_backup_notification_status_cancelled_title));
                setSubText(this.context.getString(R.string.mobile_backup_notification_status_cancelled_message));
                setContentText(backupProgress.errorMessage);
                setIcon(R.drawable.stat_notify_backup_error);
                break;
            // Any other state leaves the builder and changed untouched.
            default:
                break;
        }
    }

    public final Notification build() {
        // Cleared before building, so any change made after this call marks the notification as
        // changed again.
        this.changed = false;
        return this.builder.build();
    }

    public final void setContentText(String text) {
        // TextUtils.equals treats two nulls as equal. The text goes into a new BigTextStyle,
        // replacing any earlier style, and not into the builder's content text.
        if (!TextUtils.equals(text, this.lastContent)) {
            this.lastContent = text;
            NotificationCompat.Builder notificationBuilder = this.builder;
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(text);
            notificationBuilder.setStyle(bigTextStyle);
            this.changed = true;
        }
    }

    public final void setTitle(String title) {
        if (!TextUtils.equals(title, this.lastTitle)) {
            this.lastTitle = title;
            this.builder.setContentTitle(title);
            this.changed = true;
        }
    }

    public final void setIcon(int icon) {
        // Icon 0 means no large icon: setLargeIcon receives null.
        if (icon != this.lastIcon) {
            NotificationCompat.Builder notificationBuilder = this.builder;
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "<this>");
            // The drawable is tinted with colorAccent using SRC_IN, which keeps its shape and
            // replaces its colours. It is then drawn into a bitmap at its intrinsic size, because
            // setLargeIcon takes a Bitmap.
            Drawable drawable = icon != 0 ? ContextCompat.getDrawable(context, icon) : null;
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(context, R.color.colorAccent));
                drawable.setTintMode(PorterDuff.Mode.SRC_IN);
            }
            Bitmap bitmap = null;
            if (drawable != null) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            notificationBuilder.setLargeIcon(bitmap);
            this.lastIcon = icon;
            this.changed = true;
        }
    }

    public final void setProgress(int progress, int maxProgress, boolean indeterminate, boolean isHideProgress) {
        if (progress != this.progress) {
            this.progress = progress;
            this.changed = true;
        }
        if (maxProgress != this.maxProgress) {
            this.maxProgress = maxProgress;
            this.changed = true;
        }
        if (indeterminate != this.indeterminate) {
            this.indeterminate = indeterminate;
            this.changed = true;
        }
        // The bar is pushed whenever changed is set, including by an earlier setter, so it may be
        // rewritten with unchanged values. With progress 40 and isHideProgress false, the content
        // info reads 40%.
        if (this.changed) {
            if (isHideProgress) {
                this.builder.setContentInfo(null);
            } else {
                this.builder.setContentInfo(this.progress + "%");
            }
            this.builder.setProgress(this.maxProgress, this.progress, this.indeterminate);
        }
    }

    public final void setSubText(String message) {
        // Null and equal messages are handled the same way as in setContentText.
        if (!TextUtils.equals(message, this.lastMessage)) {
            this.lastMessage = message;
            this.builder.setSubText(message);
            this.changed = true;
        }
    }
}
