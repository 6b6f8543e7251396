/*
 * Runs database Callables from suspending code. Both entry points call the callable directly when
 * the database is open and already in a transaction. Otherwise they pick a dispatcher, preferring
 * one carried by a TransactionElement in the coroutine context. executeOnDispatcher switches to
 * that dispatcher with withContext. executeCancellable instead launches a separate job in
 * GlobalScope and suspends on a cancellable continuation that the job resumes, and ties
 * cancellation of the caller to the CancellationSignal and the job.
 */
package app.database.core;

import android.os.CancellationSignal;

import java.util.Objects;
import java.util.concurrent.Callable;

import a0.TransactionDispatchers;
import aa.ViewModelScopes;
import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import hi.IntrinsicsKt;
import oi.DefaultConstructorMarker;
import xi.CancellableContinuationImpl;
import xi.CoroutineJob;
import xi.GlobalScope;

public final class CoroutinesRoomUtil {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

    }

    public static final Object executeOnDispatcher(RoomDatabase db, Callable callable, Continuation continuation) {
        try {
            Objects.requireNonNull(Companion);
            // In this case the value is returned synchronously and the continuation is never used.
            if (db.isOpen() && db.inTransaction()) {
                return callable.call();
            }
            TransactionElement transactionElement = continuation.getContext().get(TransactionElement.Key);
            ContinuationInterceptor transactionDispatcher = transactionElement != null ? transactionElement.transactionDispatcher : null;
            // Without a dispatcher in the context, this falls back to the database's transaction
            // dispatcher. The CallableCoroutine template has a null completion because create
            // binds the real one.
            return ViewModelScopes.withContext(transactionDispatcher == null ? TransactionDispatchers.transactionDispatcher(db) : transactionDispatcher, new CallableCoroutine(callable, null), continuation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final <R> Object executeCancellable(RoomDatabase db, boolean inTransaction, CancellationSignal signal, Callable<R> callable, Continuation<? super R> continuation) {
        try {
            Objects.requireNonNull(Companion);
            if (db.isOpen() && db.inTransaction()) {
                return callable.call();
            }
            TransactionElement transactionElement = continuation.getContext().get(TransactionElement.Key);
            ContinuationInterceptor transactionDispatcher = transactionElement != null ? transactionElement.transactionDispatcher : null;
            if (transactionDispatcher == null) {
                // When inTransaction is true, the transaction dispatcher is used; otherwise the
                // query dispatcher is used.
                transactionDispatcher = inTransaction ? TransactionDispatchers.transactionDispatcher(db) : TransactionDispatchers.queryDispatcher(db);
            }
            // The caller's intercepted continuation is wrapped so the launched job can resume it
            // later from its own thread.
            CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
            cancellableContinuationImpl.initCancellability();
            CoroutineJob job = ViewModelScopes.launch(GlobalScope.INSTANCE, transactionDispatcher, 0, new CallableJob((Callable) callable, cancellableContinuationImpl, null), 2);
            // Registered after launch so the handler can reach the job. Cancelling the caller then
            // cancels both the signal and the job.
            cancellableContinuationImpl.invokeOnCancellation(new CancellationHandler(signal, job));
            // getResult returns the suspension marker if the job has not resumed yet, or the value
            // or exception if it already has.
            return cancellableContinuationImpl.getResult();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
