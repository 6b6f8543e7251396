/*
 * Runs as a two-argument suspend block that looks up the platform notification service through the
 * worker's context and stores it in the worker's notificationManager field; create makes a fresh
 * copy bound to the same worker, and k runs that copy at once.
 */
package app.backup.worker;

import android.app.NotificationManager;

import com.calrizo.backup.worker.BackupWorker;

import di.j_2;

import ii.e;
import ii.h_2;

import app.functional.p;

import xi.c0_2;

@e(c = "com.calrizo.backup.worker.BackupWorker$initializeNotificationManager$2", f = "BackupWorker.kt", l = {}, m = "invokeSuspend")
public final class InitializeNotificationManagerContinuation extends h_2 implements p {
    public final BackupWorker worker;

    @Override
    public final Object invokeSuspend(Object result) {
        aa.b_2.E0(result);
        BackupWorker backupWorker = this.worker;
        // getSystemService returns Object, so the cast is needed; a null lookup leaves the field
        // null.
        backupWorker.notificationManager = (NotificationManager) backupWorker.context.getSystemService("notification");
        return j_2.a;
    }

    public InitializeNotificationManagerContinuation(BackupWorker backupWorker, gi.d_2<? super InitializeNotificationManagerContinuation> continuation) {
        super(2, (gi.d_2) continuation);
        this.worker = backupWorker;
    }

    @Override
    public final gi.d_2<j_2> create(Object value, gi.d_2<?> continuation) {
        // The value argument is ignored; only the worker carries over to the new instance.
        return (gi.d_2<j_2>) (gi.d_2) new InitializeNotificationManagerContinuation(this.worker, (gi.d_2) continuation);
    }

    @Override
    public final Object k(Object scope, Object continuation) {
        return ((InitializeNotificationManagerContinuation) (Object) create((c0_2) scope, (gi.d_2) continuation)).invokeSuspend(j_2.a);
    }
}
