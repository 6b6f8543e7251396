/*
 * Coroutine that reports its outcome to a CompletableFuture. A normal result completes the future
 * with the value, and cancellation or failure completes it exceptionally; accept cancels the
 * coroutine.
 */
package future;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import kotlinx.coroutines.AbstractCoroutine;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

/**
 * A subscriber that completes a {@link CompletableFuture} when it finishes.
 */
public final class FutureSubscriber<T> extends AbstractCoroutine<T> implements BiConsumer {
	public final CompletableFuture<T> future;

	public FutureSubscriber(CoroutineContext context, CompletableFuture<T> future) {
		super(context, true, true);
		this.future = future;
	}

	@Override
	public final void onCancelled(Throwable cause, boolean handled) {
		// If the future was already complete and nothing handled the failure, it goes to the
		// context's exception handler so it isn't lost.
		if (!future.completeExceptionally(cause) && !handled) {
			CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), cause);
		}
	}

	@Override
	public final void onCompleted(T value) {
		future.complete(value);
	}

	@Override
	public final void accept(Object result, Object exception) {
		Throwable cause = (Throwable) exception;
		// Called once the future has completed.
		cancel((java.util.concurrent.CancellationException) null);
	}
}
