/*
 * Wraps a Callable as a two-argument suspend lambda so that withContext can run it on another
 * dispatcher. Each invocation creates a fresh copy bound to the new continuation, then runs the
 * callable once in invokeSuspend and returns its value as the coroutine result.
 */
package app.database.core;

import java.util.concurrent.Callable;

import scopes.ViewModelScopes;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.functional.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "androidx.room.CoroutinesRoom$Companion$execute$2", f = "CoroutinesRoom.kt", l = {}, m = "invokeSuspend")
public final class CallableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Callable<Object> callable;

    // The arity of 2 matches the scope and continuation pair that invoke receives. Completion is
    // null when the instance only serves as a template for create.
    public CallableCoroutine(Callable<Object> callable, Continuation<? super CallableCoroutine> completion) {
        super(2, (Continuation) completion);
        this.callable = callable;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CallableCoroutine(this.callable, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CallableCoroutine) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ViewModelScopes.throwOnFailure(result);
            // Any exception from the callable, checked or not, escapes unchanged through rethrow
            // instead of being wrapped.
            return this.callable.call();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
