/*
 * Cancellation callback that takes the cause as its single argument and ignores it. It cancels the
 * stored CancellationSignal so the query can be signalled to stop, then cancels the job with a
 * null cause.
 */
package app.database.core;

import android.os.CancellationSignal;

import kotlin.Unit;
import app.functional.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

public final class CancellationHandler extends Lambda implements Function1 {

    public final CancellationSignal signal;
    public final Job job;

    public CancellationHandler(CancellationSignal signal, Job job) {
        super(1);
        this.signal = signal;
        this.job = job;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.signal.cancel();
        this.job.cancel((java.util.concurrent.CancellationException) null);
        return Unit.INSTANCE;
    }
}
