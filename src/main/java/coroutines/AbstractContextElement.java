/*
 * Base class for an element that is a context holding just itself, stored under the key given at
 * construction. Joining, lookup and key removal delegate to ContextElementDefaults, so a subclass
 * need only pass its key.
 */
package coroutines;

import app.functional.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements CoroutineContext.ContextElement {
    public final CoroutineContext.ContextKey<?> key;

    public AbstractContextElement(CoroutineContext.ContextKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public final CoroutineContext.ContextKey<?> getKey() { return this.key; }

    /**
     * A single element is folded by applying the operation once, to initial and this element.
     */
    @Override
    public final <R> R fold(R initial,
                            Function2<? super R, ? super ContextElement, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.ContextElement.ContextElementDefaults.plus(this, context);
    }

    /**
     * Returns this element when key equals its own key, otherwise null.
     */
    @Override
    public <E extends ContextElement> E get(CoroutineContext.ContextKey<E> key) {
        return CoroutineContext.ContextElement.ContextElementDefaults.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.ContextKey<?> key) {
        return CoroutineContext.ContextElement.ContextElementDefaults.minusKey(this, key);
    }
}
