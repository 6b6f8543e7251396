package ii;

import xi.e0_2;

/**
 * Keeps the context given at construction and caches the intercepted continuation.
 */
public abstract class c_2 extends a_2 {
    private final gi.f_2 _context;
    private transient gi.d_2<Object> intercepted;


    public c_2(gi.d_2<Object> completion, gi.f_2 context) {
        super(completion);
        this._context = context;
    }


    public c_2(gi.d_2<Object> completion) {
        // A null completion stores a null context.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public gi.f_2 getContext() {
        gi.f_2 coroutineContext = this._context;
        e0_2.f(coroutineContext);
        return coroutineContext;
    }

    /**
     * Computed once. If the context has no element for the gi.e.a_2.o key, or v returns null, this
     * instance itself is cached.
     */
    public final gi.d_2<Object> intercepted() {
        gi.d_2<Object> continuation = this.intercepted;
        if (continuation == null) {
            gi.f_2 context = this.getContext();
            int classInit = gi.e.a;
            gi.e interceptor = context.a(gi.e.a_2.o);
            continuation = interceptor != null ? interceptor.v(this) : null;
            if (continuation == null) {
                continuation = this;
            }
            intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        gi.d_2<Object> continuation = this.intercepted;
        // Only a continuation obtained from the context is passed back through U. When it is this,
        // nothing is handed back.
        if (continuation != null && continuation != this) {
            gi.f_2 context = this.getContext();
            int classInit = gi.e.a;
            gi.f_2.a_2 element = context.a(gi.e.a_2.o);
            e0_2.f(element);
            ((gi.e) element).U(continuation);
        }

        // Set to b_2.o, not null, so a later intercepted() returns that object instead of
        // repeating the lookup.
        this.intercepted = b_2.o;
    }
}
