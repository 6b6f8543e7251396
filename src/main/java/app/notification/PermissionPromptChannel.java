/*
 * Builds a permission-prompt notification during construction, with its content intent taken from
 * IntentFactory.permissionPromptIntent. All titles, texts and channel strings come from
 * BrandedResources, injected lazily through Koin. The channel group is created first and its
 * result is passed into createChannel, whose id goes to buildNotification. notificationId returns
 * a fixed resource id.
 */
package app.notification;

import android.content.Context;

import com.openaccess.R;

import app.backup3.BrandedResources;

import androidx.core.app.NotificationCompat;

import app.notification2.NotificationHelper;

import kotlin.Lazy;

import intents.IntentFactory;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.koin.java.KoinJavaComponent;

public final class PermissionPromptChannel extends NotificationHelper {

    /**
     * Resolved on the first getValue, which happens inside the constructor after super returns.
     */
    public final Lazy settings = KoinJavaComponent.inject(BrandedResources.class);

    @Override
    public final int notificationId() {
        // Only forces the lazy settings to resolve; the returned id is a fixed resource.
        Objects.requireNonNull(getSettings());
        return R.id.permission_prompt_notification;
    }

    public final BrandedResources getSettings() {
        return (BrandedResources) this.settings.getValue();
    }

    public PermissionPromptChannel(Context context) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");

        // Uses the same channel group resources as BackupBannerChannel, but its own channel id,
        // name and description.
        String channelId = createChannel(createChannelGroup(getSettings().getStringResource(R.string.backup_notification_channel_group), getSettings().getStringResource(R.string.backup_notification_channel_group_name)), getSettings().getStringResource(R.string.backup_permission_prompt_notification_channel), getSettings().getStringResource(R.string.backup_permission_prompt_notification_channel_name), getSettings().getStringResource(R.string.backup_permission_prompt_notification_channel_description), 3);

        // Ongoing, style and priority take buildNotification's defaults (true, none, PRIORITY_MAX).
        buildNotification(channelId, true, IntentFactory.permissionPromptIntent(context), getSettings().getStringResource(R.string.backup_prompt_permission_content_title), getSettings().getStringResource(R.string.backup_prompt_permission_content_text), null, NotificationCompat.PRIORITY_MAX);
    }
}
