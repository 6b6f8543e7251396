package app.notification;

import android.content.Context;

import com.openaccess.R;

import app.backup3.BrandedResources;

import app.notification2.NotificationHelper;

import lang.Lazy;

import intents.IntentFactory;

import java.util.Objects;

import internal.Intrinsics;

/**
 * Notification asking the user to grant a backup permission; all text comes from branded string
 * resources.
 */
public final class PermissionPromptChannel extends NotificationHelper {

    public final Lazy settings = Intrinsics.inject(BrandedResources.class);

    @Override
    public final int notificationId() {
        // Fails fast with NullPointerException if the injected resources are unavailable before an
        // id is handed out.
        Objects.requireNonNull(getSettings());
        return R.id.permission_prompt_notification;
    }

    public final BrandedResources getSettings() {
        return (BrandedResources) this.settings.getValue();
    }

    public PermissionPromptChannel(Context context) {
        super(context);

        Intrinsics.checkParameterNotNull(context, "context");

        // The group and channel must exist before setup uses the returned channel id; importance 3
        // is passed for this channel.
        String channelId = createChannel(createChannelGroup(getSettings().getStringResource(R.string.backup_notification_channel_group), getSettings().getStringResource(R.string.backup_notification_channel_group_name)), getSettings().getStringResource(R.string.backup_permission_prompt_notification_channel), getSettings().getStringResource(R.string.backup_permission_prompt_notification_channel_name), getSettings().getStringResource(R.string.backup_permission_prompt_notification_channel_description), 3);

        // The 98 passed to the default-argument helper selects which of the preceding arguments
        // take their defaults, so the explicit null and 0 are placeholders.
        NotificationHelper.setup$default(this, channelId, false, IntentFactory.permissionPromptIntent(context), getSettings().getStringResource(R.string.backup_prompt_permission_content_title), getSettings().getStringResource(R.string.backup_prompt_permission_content_text), null, 0, 98, null);
    }
}
