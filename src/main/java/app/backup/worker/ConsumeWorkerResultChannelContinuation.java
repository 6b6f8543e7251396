/*
 * Keeps the suspended state of BackupWorker.consumeWorkerResultChannel between resumptions: the
 * channel, current item, handler and label live in these fields, and invokeSuspend re-enters that
 * static method with this object as its continuation.
 */
package app.backup.worker;

import com.calrizo.backup.worker.BackupWorker;

import ii.e;

import oi.v_2;

import app.channel.h_2;
import app.channel.q_2;

@e(c = "com.calrizo.backup.worker.BackupWorker", f = "BackupWorker.kt", l = {274}, m = "consumeWorkerResultChannel")
public final class ConsumeWorkerResultChannelContinuation extends ii.c_2 {
    public v_2 channel;
    public int label;
    public Object result;
    public q_2 resultItem;
    public h_2 resultHandler;
    public final BackupWorker worker;

    public ConsumeWorkerResultChannelContinuation(BackupWorker backupWorker, gi.d_2<? super ConsumeWorkerResultChannelContinuation> continuation) {
        super((gi.d_2) continuation);
        this.worker = backupWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering, which marks the call as a resumption
        // rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return BackupWorker.consumeWorkerResultChannel(this.worker, null, this);
    }
}
