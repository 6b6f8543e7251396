/*
 * Immutable chain of context elements that leans left: each node adds one element to the context
 * on its left. Lookups walk from the newest element back, fold visits the oldest first, and plus
 * and minusKey return new chains or this one, never changing a node.
 */
package coroutines;

import java.io.Serializable;

import app.functional.Function2;

/**
 * A context of two or more elements: left holds the earlier ones and element the one added last.
 */
public final class CombinedContext implements CoroutineContext, Serializable {
    public final CoroutineContext left;
    public final CoroutineContext.ContextElement element;

    public CombinedContext(CoroutineContext left, CoroutineContext.ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public <E extends ContextElement> E get(ContextKey<E> key) {
        CombinedContext cur = this;
        while (true) {
            // Walks without recursion, checking each element newest first, until a left that is
            // not combined answers the lookup itself.
            E found = cur.element.get(key);
            if (found != null) return found;
            if (!(cur.left instanceof CombinedContext)) return cur.left.get(key);
            cur = (CombinedContext) cur.left;
        }
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super ContextElement, ? extends R> operation) {
        // Folds the left side first: for a chain built from A, then B, then C, operation meets A,
        // B and C in that order.
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context == EmptyContext.INSTANCE ? this : context.fold((CoroutineContext) this, FoldPlusOp.INSTANCE);
    }

    @Override
    public CoroutineContext minusKey(ContextKey<?> key) {
        if (element.get(key) != null) return left;
        CoroutineContext newLeft = left.minusKey(key);
        // An unchanged left means the key was absent, so this node is returned as it is; an
        // emptied left leaves the element standing alone.
        if (newLeft == left) return this;
        return newLeft == EmptyContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }
}
