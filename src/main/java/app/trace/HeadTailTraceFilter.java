/*
 * Keeps the first and last frames of an over-long trace so that the result has exactly limit
 * elements. For example, limit 5 keeps the first 3 frames and the last 2.
 */
package app.trace;

public final class HeadTailTraceFilter implements TraceFilter {
	public final int limit;

	public HeadTailTraceFilter(int limit) {
		this.limit = limit;
	}

	@Override
	public final StackTraceElement[] filter(StackTraceElement[] trace) {
		if (trace.length <= limit) return trace;
		// head/tail halves
		final int tailSize = limit / 2;
		final int headSize = limit - tailSize;
		final StackTraceElement[] result = new StackTraceElement[limit];
		System.arraycopy(trace, 0, result, 0, headSize);
		System.arraycopy(trace, trace.length - tailSize, result, headSize, tailSize);
		return result;
	}
}
