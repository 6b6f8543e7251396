/*
 * Holds the state of SollaNorWorkerDelegate.handleBackupErrors across a suspension: a saved value,
 * the latest result and the label.
 */
package backup.worker;

import gi.Continuation;

import ii.ContinuationImpl;
import ii.DebugMetadata;

import app.channel.u_2;

@DebugMetadata(c = "com.calrizo.backup.worker.delegate.SollaNorWorkerDelegate", f = "SollaNorWorkerDelegate.kt", l = 336, m = "handleBackupErrors")
public final class HandleBackupErrorsContinuation extends ContinuationImpl {
    public u_2 savedValue;
    public Object result;
    public int label;
    public final SollaNorWorkerDelegate delegate;

    public HandleBackupErrorsContinuation(SollaNorWorkerDelegate delegate,
                                          Continuation<? super HandleBackupErrorsContinuation> completion) {
        super((Continuation) completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters handleBackupErrors with this object and null
        // for its other arguments, so the call is resumed rather than started fresh.
        this.label |= Integer.MIN_VALUE;
        return SollaNorWorkerDelegate.handleBackupErrors(this.delegate, null, null, this);
    }
}
