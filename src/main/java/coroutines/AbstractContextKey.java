/*
 * Key for an element type E that is a subtype of B under a base key. It holds a cast function and
 * the root of the base-key chain.
 */
package coroutines;

import app.functional.Function1;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unchecked")
public abstract class AbstractContextKey<B extends CoroutineContext.ContextElement,
        E extends B> implements CoroutineContext.ContextKey<E> {

    public final CoroutineContext.ContextKey<?> topKey;

    public final Function1<CoroutineContext.ContextElement, E> safeCast;

    public AbstractContextKey(CoroutineContext.ContextKey<B> baseKey,
                              Function1<? super CoroutineContext.ContextElement, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<CoroutineContext.ContextElement, E>) safeCast;
        // Chains collapse to their root: if K2 is built on plain key K1 and K3 on K2, then K3's
        // topKey is K1.
        this.topKey = baseKey instanceof AbstractContextKey<?,?>
                ? ((AbstractContextKey<?,?>) baseKey).topKey
                : (CoroutineContext.ContextKey<?>) baseKey;
    }
}
