/*
 * Combining step for joined contexts: ContextElementDefaults.plus folds each element of the
 * right-hand context into the left one through INSTANCE.
 */
package coroutines;

import coroutines.CoroutineContext.ContextElement;
import coroutines.CoroutineContext.ContextKey;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class FoldPlusOp extends Lambda<CoroutineContext> implements Function2<CoroutineContext, ContextElement, CoroutineContext> {

    public static final FoldPlusOp INSTANCE = new FoldPlusOp();

    public FoldPlusOp() {
        super(2);
    }

    // Adds element to acc, keeping a continuation interceptor, if any, as the last element
    public final CoroutineContext invoke(CoroutineContext acc, ContextElement element) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // drop any element stored under the same key
        CoroutineContext left = acc.minusKey((ContextKey<?>) element.getKey());

        CoroutineContext result;

        // If nothing is left once the element's own key is removed, the new element stands alone;
        // A plus another element under A's key gives just the new element.
        if (left == (CoroutineContext) EmptyContext.INSTANCE) {
            result = (CoroutineContext) element;
        } else {
            int elementFlag = ContinuationInterceptor.ELEMENT_FLAG;
            ContinuationInterceptor interceptor = (ContinuationInterceptor) left.get((ContextKey) ContinuationInterceptor.ContinuationInterceptorKey.INSTANCE);

            // Without an interceptor, the element is appended after the remaining context.
            if (interceptor == null) {

                result = (CoroutineContext) (new CombinedContext(left, element));
            } else {

                left = left.minusKey((ContextKey<?>)ContinuationInterceptor.ContinuationInterceptorKey.INSTANCE);
                result = left == (CoroutineContext) EmptyContext.INSTANCE ? (CoroutineContext) (new CombinedContext((CoroutineContext) element, (ContextElement) interceptor)) : (CoroutineContext) (new CombinedContext((CoroutineContext) (new CombinedContext(left, element)), (ContextElement) interceptor));
            }
        }

        return result;
    }
}
