/*
 * Builds, but does not post, an Android notification from the suspended-notification title and
 * body strings. The constructor picks the body text by dip.resellerAccount and registers a
 * notification channel on Android O and later. For non-reseller accounts it also attaches a tap
 * action that opens a portal login URL built from the token, domain and reseller. Callers read the
 * public notification and notificationManager fields after construction and post the notification
 * themselves.
 */
package app.share;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.openaccess.R;

import legacy.DeviceInfoProvider;

@Deprecated
public final class SuspendedNotification {

    /**
     * Both fields are filled only at the end of the constructor. Nothing in this class calls
     * notify, so showing the notification is left to the caller.
     */
    public NotificationManagerCompat notificationManager;
    public Notification notification;

    /**
     * Filled only for non-reseller accounts; for resellers it stays null.
     */
    public String url;
    public PendingIntent pendingIntent;
    public Intent intent = null;

    public SuspendedNotification(Context context, DeviceInfoProvider dip, String token, String domain, String reseller) {

        String title = context.getString(R.string.SuspendedNotificationTitle);

        String body;
        if (!dip.resellerAccount) {
            body = context.getString(R.string.SuspendedNotificationBody);
        } else {
            body = context.getString(R.string.SuspendedNotificationResellerBody);
        }

        // Left empty below Android O, where channels do not exist and NotificationCompat ignores
        // the channel id.
        String channel = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String id = "SuspendNotification";
            NotificationChannel mChannel = new NotificationChannel(id, context.getString(R.string.SuspendedNotificationTitle), importance);
            // The channel description always uses the non-reseller body, even when the
            // notification itself shows the reseller text.
            mChannel.setDescription(context.getString(R.string.SuspendedNotificationBody));
            // Registering an existing channel id again does not create a duplicate, so repeated
            // construction leaves a single channel.
            mNotificationManager.createNotificationChannel(mChannel);
            channel = mChannel.getId();
        }

        if (this.pendingIntent == null) {
            if (!dip.resellerAccount) {
                this.url = "https://" + dip.subdomain +
                        "." + domain +  "/portal/login/" + token +
                        "?source=" + "Android" + "&link=" + reseller;

                this.intent = (new Intent("android.intent.action.VIEW"));
                intent.setData(Uri.parse(this.url));
                intent.addFlags(0x10000000);
                intent.addFlags(0x20000000);
                // Android 12 and later require an explicit mutability flag.
                this.pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                // Reseller accounts get no tap action, so their notification only shows text.
                this.pendingIntent = null;
            }
        }

        // The two branches below build the same notification. The only difference is whether a
        // content intent is set.
        PendingIntent contentIntent = this.pendingIntent;
        if (contentIntent != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);
            builder.setContentTitle(title);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(body);
            builder.setStyle(style);
            builder.setSmallIcon(R.drawable.stat_notify_general); // notification icon
            // Reposting under the same notification id will not sound or vibrate again.
            builder.setOnlyAlertOnce(true);
            builder.setContentIntent(contentIntent); // put intent in
            // Tapping the notification removes it from the shade.
            builder.setAutoCancel(true);
            this.notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);
            builder.setContentTitle(title);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(body);
            builder.setStyle(style);
            builder.setSmallIcon(R.drawable.stat_notify_general); // notification icon
            builder.setOnlyAlertOnce(true);
            builder.setAutoCancel(true);
            this.notification = builder.build();
        }
        this.notificationManager = NotificationManagerCompat.from(context);
    }
}
