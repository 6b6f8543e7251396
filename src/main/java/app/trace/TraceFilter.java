package app.trace;

/**
 * Shortens a stack trace; each filter returns the trace itself or a shorter copy.
 */
public interface TraceFilter {
	StackTraceElement[] filter(StackTraceElement[] trace);
}
