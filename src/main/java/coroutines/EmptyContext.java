/*
 * Singleton context with no elements, which other code recognises by identity with INSTANCE.
 * Lookups find nothing and removal leaves it unchanged.
 */
package coroutines;

import java.io.Serializable;

import app.functional.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements CoroutineContext, Serializable {

    public static final EmptyContext INSTANCE = new EmptyContext();

    /*#region ***** Empty Context *****/

    public <E extends ContextElement> E get(ContextKey<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    /**
     * Returns initial without calling operation, as there are no elements to visit.
     */
    public <R> R fold(R initial, Function2<? super R, ? super ContextElement, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return initial;
    }

    /**
     * Acts as the identity for joining: EmptyContext plus any context is that context.
     */
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    public CoroutineContext minusKey(ContextKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return (CoroutineContext) this;
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
    /*#endregion*/
}
