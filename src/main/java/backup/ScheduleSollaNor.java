/*
 * Coroutine body that loads the backup settings from the session store and, when backup is
 * enabled, cancels the auto backup and schedules a periodic one again. It returns the unit value
 * once settings are found, or null when getBackupSettings returns none.
 */
package backup;

import android.content.Context;

import di.j_2;

import gi.d_2;

import app.functional.p;

import session.SessionStore;

@ii.e(c = "com.calrizo.backup.utils.BackupExtensionsKt$scheduleSollaNorIfEnabled$2", f = "BackupExtensions.kt", l = {}, m = "invokeSuspend")
public final class ScheduleSollaNor extends ii.h_2 implements p {
    public final Context context;
    public final boolean force;
    public final boolean useMobileData;

    @Override
    public final Object invokeSuspend(Object $result) {
        aa.b_2.E0($result);
        BackupSettings backupSettings = SessionStore.getInstance(context).getBackupSettings(context);
        j_2 unit = null;
        if (backupSettings != null) {
            boolean force = this.force;
            Context this_use = context;
            boolean useMobileData = this.useMobileData;
            // Rescheduling needs backup enabled and either force set or the getBackupSettings()
            // value still null. Cancellation always runs before scheduling.
            if (backupSettings.enabled && (BackupExtensionsKt.getBackupSettings().getValue() == null || force)) {
                BackupExtensionsKt.cancelAutoBackup(this_use);
                BackupExtensionsKt.schedulePeriodicAutoBackup(this_use, backupSettings, useMobileData);
            }
            unit = j_2.a;
        }
        return unit;
    }

    public ScheduleSollaNor(Context context, boolean z, boolean z2, d_2<? super ScheduleSollaNor> continuation) {
        super(2, (d_2) continuation);
        this.context = context;
        this.force = z;
        this.useMobileData = z2;
    }

    @Override
    public final d_2<j_2> create(Object value, d_2<?> completion) {
        return (d_2) new ScheduleSollaNor(context, force, useMobileData, (d_2) completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        // Starts a fresh instance with p2 as its continuation and runs its body immediately.
        return new ScheduleSollaNor(context, force, useMobileData, (d_2) p2).invokeSuspend(j_2.a);
    }
}
