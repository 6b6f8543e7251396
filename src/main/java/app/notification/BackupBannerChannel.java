/*
 * Builds a backup notification during construction; tapping it opens the app's launch intent.
 * Every title, text and channel string comes from BrandedResources, injected lazily through Koin,
 * so the first getSettings call inside the constructor resolves it. The channel group is created
 * first and its result is passed into createChannel, whose returned id then goes to
 * buildNotification. notificationId supplies a fixed resource id.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.openaccess.R;

import app.backup3.BrandedResources;

import app.notification2.NotificationHelper;

import backup.BackupExtensionsKt;

import kotlin.Lazy;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.koin.java.KoinJavaComponent;

public final class BackupBannerChannel extends NotificationHelper {

    /**
     * Resolved on the first getValue, so construction fails at that point if Koin has no
     * BrandedResources definition.
     */
    public final Lazy settings = KoinJavaComponent.inject(BrandedResources.class);

    public BackupBannerChannel(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        String channelId = createChannel(createChannelGroup(getSettings().getStringResource(R.string.backup_notification_channel_group), getSettings().getStringResource(R.string.backup_notification_channel_group_name)), getSettings().getStringResource(R.string.app_generic_channel), getSettings().getStringResource(R.string.app_generic_channel_name), getSettings().getStringResource(R.string.app_generic_channel_description), 4);
        // FLAG_ONE_SHOT | FLAG_IMMUTABLE
        PendingIntent activity = PendingIntent.getActivity(context, 0, BackupExtensionsKt.launchIntent(context), 1140850688);
        Intrinsics.checkNotNullExpressionValue(activity, "getActivity(\n           \u2026.FLAG_IMMUTABLE\n        )");
        String contentTitle = getSettings().getStringResource(R.string.mobile_backup_screen_banner_content_title);
        String contentText = getSettings().getStringResource(R.string.mobile_backup_screen_banner_content_text);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(getSettings().getStringResource(R.string.mobile_backup_screen_banner_content_text));
        // The big text repeats the content text so the whole message shows when expanded; 4 is
        // passed as the priority-like argument and ongoing takes its default, true.
        buildNotification(channelId, true, activity, contentTitle, contentText, bigTextStyle, 4);
    }

    @Override
    public final int notificationId() {
        // Forces the lazy settings to resolve and throws NullPointerException if they are null;
        // the returned id does not depend on them.
        Objects.requireNonNull(getSettings());
        return R.id.whitelist_app_prompt_notification;
    }

    public final BrandedResources getSettings() {
        return (BrandedResources) this.settings.getValue();
    }
}
