package app.database.core;

import android.os.CancellationSignal;

import di.Unit;
import app.functional.Function1;
import oi.Lambda;
import xi.CoroutineJob;

public final class CancellationHandler extends Lambda implements Function1 {

    public final CancellationSignal signal;
    public final CoroutineJob job;

    public CancellationHandler(CancellationSignal signal, CoroutineJob job) {
        super(1);
        this.signal = signal;
        this.job = job;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cause is ignored. Any cancellation both cancels the signal and cancels the launched
        // job.
        Throwable th = (Throwable) obj;
        this.signal.cancel();
        CoroutineJob.DefaultImpls.cancel$default(this.job, null, 1, null);
        return Unit.INSTANCE;
    }
}
