/*
 * Context element that wraps a continuation through interceptContinuation and takes it back
 * through releaseInterceptedContinuation.
 */
package coroutines;

import kotlin.coroutines.Continuation;

public interface ContinuationInterceptor extends CoroutineContext.ContextElement {
    public static final int ELEMENT_FLAG = createElementFlag();

    static int createElementFlag() {
        return 0;
    }

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseInterceptedContinuation(Continuation<?> continuation);

    public static final class ContinuationInterceptorKey implements CoroutineContext.ContextKey<ContinuationInterceptor> {

        /**
         * Single shared key, through which FoldPlusOp looks up and removes the interceptor.
         */
        public static final ContinuationInterceptorKey INSTANCE = new ContinuationInterceptorKey();
    }
}
