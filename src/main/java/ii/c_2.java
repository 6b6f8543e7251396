package ii;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

import xi.e0_2;

/**
 * Keeps the context given at construction and caches the intercepted continuation.
 */
public abstract class c_2 extends BaseContinuationImpl {
    private final CoroutineContext _context;
    private transient Continuation<Object> intercepted;


    public c_2(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this._context = context;
    }


    public c_2(Continuation<Object> completion) {
        // A null completion stores a null context.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        e0_2.f(coroutineContext);
        return coroutineContext;
    }

    /**
     * Computed once. If the context has no element for the ContinuationInterceptor key, or interceptContinuation returns null, this
     * instance itself is cached.
     */
    public final Continuation<Object> intercepted() {
        Continuation<Object> continuation = this.intercepted;
        if (continuation == null) {
            CoroutineContext context = this.getContext();
            ContinuationInterceptor.Key classInit = ContinuationInterceptor.Key;
            ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key);
            continuation = interceptor != null ? interceptor.interceptContinuation(this) : null;
            if (continuation == null) {
                continuation = this;
            }
            intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = this.intercepted;
        // Only a continuation obtained from the context is passed back through releaseInterceptedContinuation. When it is this,
        // nothing is handed back.
        if (continuation != null && continuation != this) {
            CoroutineContext context = this.getContext();
            ContinuationInterceptor.Key classInit = ContinuationInterceptor.Key;
            CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            e0_2.f(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
        }

        // Set to CompletedContinuation.INSTANCE, not null, so a later intercepted() returns that object instead of
        // repeating the lookup.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
