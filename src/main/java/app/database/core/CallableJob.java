/*
 * Coroutine body that runs a Callable on whichever dispatcher launched it and hands the outcome to
 * a separately held CancellableContinuation. The caller suspended on that continuation then
 * resumes with either the value or the exception. create copies both the callable and the target
 * continuation into a fresh instance for each launch. invokeSuspend itself finishes with Unit,
 * because the real result travels through the continuation.
 */
package app.database.core;

import java.util.concurrent.Callable;

import scopes.ViewModelScopes;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functional.Function2;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "androidx.room.CoroutinesRoom$Companion$execute$4$job$1", f = "CoroutinesRoom.kt", l = {}, m = "invokeSuspend")
public final class CallableJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Callable<Object> callable;

    // The suspended caller's continuation. It receives the callable's outcome in place of this
    // coroutine's own result.
    public final CancellableContinuation<Object> continuation;

    public CallableJob(Callable<Object> callable, CancellableContinuation<Object> continuation, Continuation<? super CallableJob> completion) {
        super(2, (Continuation) completion);
        this.callable = callable;
        this.continuation = continuation;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CallableJob(this.callable, this.continuation, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CallableJob) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ViewModelScopes.throwOnFailure(result);
        try {
            Object resultValue = this.callable.call();
            Continuation<Object> continuation = this.continuation;
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(resultValue);
        } catch (Throwable th) {
            Continuation<Object> continuation2 = this.continuation;
            Result.Companion companion2 = Result.Companion;
            // A failure is delivered as a failure result. The caller sees the exception at its
            // resume point, while this job itself completes with Unit.
            continuation2.resumeWith(kotlin.ResultKt.createFailure(th));
        }
        return Unit.INSTANCE;
    }
}
