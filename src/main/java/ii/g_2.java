/*
 * Base for suspend lambdas with restricted suspension. Its context is always
 * EmptyCoroutineContext, and the constructor rejects a completion whose context is anything else.
 * A null completion is accepted.
 */
package ii;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class g_2 extends BaseContinuationImpl {
    public g_2(Continuation<Object> completion) {
        super(completion);
        // The check is identity against the EmptyCoroutineContext.INSTANCE singleton.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
