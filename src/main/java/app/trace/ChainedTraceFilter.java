/*
 * Shortens a stack trace to at most limit elements. It applies the filters in order, each to the
 * previous result, and stops as soon as the trace fits. If the trace is still longer than limit,
 * HeadTailTraceFilter cuts it down to exactly limit.
 */
package app.trace;

public final class ChainedTraceFilter implements TraceFilter {
	public final int limit;
	public final TraceFilter[] filters;
	public final HeadTailTraceFilter trimmer;

	public ChainedTraceFilter(int limit, TraceFilter... filters) {
		this.limit = limit;
		this.filters = filters;
		this.trimmer = new HeadTailTraceFilter(limit);
	}

	@Override
	public final StackTraceElement[] filter(StackTraceElement[] trace) {
		if (trace.length <= limit) return trace;
		StackTraceElement[] result = trace;
		for (TraceFilter f : filters) {
			if (result.length <= limit) break;
			// Each filter gets the previous result, so reductions accumulate across filters.
			result = f.filter(result);
		}
		return result.length <= limit ? result : trimmer.filter(result);
	}
}
