/*
 * Settings listener that, on each change, schedules periodic auto backup when backup is enabled
 * and cancels it otherwise, reading the flag from the settings object it holds.
 */
package backup;

import android.content.Context;

public final class SettingsChangeListener implements BackupSettings.SettingsListener {
    public final Context context;
    public final BackupSettings settings;

    @Override
    public final void onSettingsChanged() {
        Context $context = context;
        BackupSettings $this$addChangeListener = settings;
        boolean backupEnabled = $this$addChangeListener.enabled;
        if (backupEnabled) {
            // Passes false where ScheduleSollaNor passes its useMobileData flag.
            BackupExtensionsKt.schedulePeriodicAutoBackup($context, $this$addChangeListener, false);
        } else if (!backupEnabled) {
            BackupExtensionsKt.cancelAutoBackup($context);
        }
    }

    public SettingsChangeListener(Context context, BackupSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
