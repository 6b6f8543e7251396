package app.logging;

import app.logging2.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/* Log tree that forwards error and assert messages and their exceptions to the crash reporter */
public final class CrashlyticsTree extends AppLogger.Tree {

	/**
	 * Kept public so callers can reach the logger this tree was built with; the log path below
	 * never reads it.
	 */
	public final CrashlyticsLogger logger;

	public CrashlyticsTree(final CrashlyticsLogger crashlyticsLogger) {
		Intrinsics.checkNotNullParameter(crashlyticsLogger, "crashlyticsLogger");
		logger = crashlyticsLogger;
	}

	@Override
	public final void log(final int priority, final String tag, final String message, final Throwable thr) {
		Intrinsics.checkNotNullParameter(message, "message");
		if (isLoggable(priority)) {
			// Only errors (6) and asserts (7) reach the crash reporter
			if (7 == priority || 6 == priority) {
				// The crash reporter always gets some text, even for an empty message.
				final String text = message.length() == 0 ? "EmptyMessage" : message;
				FirebaseCrashlytics.getInstance().log(text);
				// The exception goes out as a separate non-fatal record on the same worker, after
				// the text line has been queued.
				if (thr != null) {
					FirebaseCrashlytics.getInstance().recordException(thr);
				}
			}
		}
	}

	/**
	 * Priorities 3 to 5 return false; every other value, including unknown ones, counts as
	 * loggable.
	 */
	@Override
	public final boolean isLoggable(final int priority) {
		// Debug, info and warning messages are skipped
		return 3 != priority && 4 != priority && 5 != priority;
	}
}
