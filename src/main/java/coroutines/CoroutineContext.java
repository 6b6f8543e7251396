/*
 * Defines the context contract along with default implementations for single-element contexts.
 * EmptyContext is the identity for joining, and FoldPlusOp decides how an element is added to an
 * existing context.
 */
package coroutines;

import app.functional.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Context of a coroutine: a set of elements, each stored under its own {@link ContextKey}.
 * A {@link ContextElement} is itself a context holding only that element; contexts are
 * joined with {@link #plus} and walked with {@link #fold}.
 */
public interface CoroutineContext {

    public interface ContextKey<E extends CoroutineContext.ContextElement> {

    }

    public interface ContextElement extends CoroutineContext {

        public static final class ContextElementDefaults {
            /**
             * If context is EmptyContext, the element is returned unchanged. Otherwise every
             * element of context is folded onto this element with FoldPlusOp. For an
             * AbstractContextElement B, A.plus(B) is therefore FoldPlusOp.invoke(A, B), and B
             * replaces A when their keys are equal.
             */
            public static CoroutineContext plus(CoroutineContext.ContextElement contextElement, CoroutineContext context) {
                Intrinsics.checkNotNullParameter(context, "context");
                return context != EmptyContext.INSTANCE
                                    ? (CoroutineContext) context.fold((CoroutineContext) contextElement,
                                                    FoldPlusOp.INSTANCE) : (CoroutineContext) contextElement;
            }
            /**
             * Keys are compared with equals: removing this element's own key leaves EmptyContext,
             * and any other key leaves the element as is.
             */
            public static CoroutineContext minusKey(CoroutineContext.ContextElement contextElement, CoroutineContext.ContextKey<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                return Intrinsics.areEqual(contextElement.getKey(), key)
                                    ? (CoroutineContext) EmptyContext.INSTANCE : (CoroutineContext) contextElement;
            }
            /**
             * Uses the same key comparison: a match returns the element cast to E, otherwise null.
             */
            public static <E extends ContextElement> E get(CoroutineContext.ContextElement contextElement, CoroutineContext.ContextKey<E> contextKey) {
                Intrinsics.checkNotNullParameter(contextKey, "key");
                return (!Intrinsics.areEqual(contextElement.getKey(), contextKey)
                        ? null
                        : (E) contextElement);
            }
        }

        public <E extends ContextElement> E get(CoroutineContext.ContextKey<E> key);
        public CoroutineContext.ContextKey<?> getKey();
    }

    <E extends CoroutineContext.ContextElement> E get(CoroutineContext.ContextKey<E> key);

    <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.ContextElement, ? extends R> operation);

    CoroutineContext plus(CoroutineContext context);
    CoroutineContext minusKey(ContextKey<?> key);
}
