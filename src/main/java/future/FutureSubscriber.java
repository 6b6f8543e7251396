package future;

import coroutines.f_2;

import x.c_2;

import xi.a_2;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

/**
 * A subscriber that completes a {@link CompletableFuture} when it finishes.
 */
public final class FutureSubscriber<T> extends a_2<T> implements BiConsumer {
	public final CompletableFuture<T> future;

	public FutureSubscriber(f_2 context, CompletableFuture<T> future) {
		super(context, true, true);
		this.future = future;
	}

	@Override
	public final void t0(Throwable cause, boolean handled) {
		// When the future is already complete, completeExceptionally returns false. An unhandled
		// cause is then passed to c_2.v instead of being dropped.
		if (!future.completeExceptionally(cause) && !handled) {
			c_2.v(p, cause);
		}
	}

	@Override
	public final void u0(T value) {
		future.complete(value);
	}

	@Override
	public final void accept(Object result, Object exception) {
		Throwable cause = (Throwable) exception;
		// Called once the future has completed.
		d(null);
	}
}
