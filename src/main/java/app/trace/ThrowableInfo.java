/*
 * Snapshot of a throwable's message, class name and filtered stack trace. It is built recursively
 * down the cause chain, with the same filter applied at each level.
 */
package app.trace;

public final class ThrowableInfo {
	public final String message;
	public final String className;
	public final StackTraceElement[] stackTrace;
	public final ThrowableInfo cause;

	public ThrowableInfo(Throwable throwable, TraceFilter filter) {
		message = throwable.getLocalizedMessage();
		className = throwable.getClass().getName();
		stackTrace = filter.filter(throwable.getStackTrace());
		final Throwable cause = throwable.getCause();
		this.cause = cause != null ? new ThrowableInfo(cause, filter) : null;
	}
}
