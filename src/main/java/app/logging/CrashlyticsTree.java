package app.logging;

import applog.AppLogger;
import checks.Checks;
import crashlog.BackgroundWorker;
import crashlog.CrashController;
import crashlog.CrashCore;
import crashlog.LogWriteTask;
import crashlog.NonFatalWriteTask;
import crashlog.RunnableTask;
import crashreport.CrashReporter;

/* Log tree that forwards error and assert messages and their exceptions to the crash reporter */
public final class CrashlyticsTree extends AppLogger.Tree {

	/**
	 * Kept public so callers can reach the logger this tree was built with; the log path below
	 * never reads it.
	 */
	public final CrashlyticsLogger logger;

	public CrashlyticsTree(final CrashlyticsLogger crashlyticsLogger) {
		Checks.checkNotNullParameter(crashlyticsLogger, "crashlyticsLogger");
		logger = crashlyticsLogger;
	}

	@Override
	public final void log(final int priority, final String tag, final String message, final Throwable thr) {
		Checks.checkNotNullParameter(message, "message");
		// The message and throwable are handed on before the priority filter, so every priority
		// reaches this call.
		logInternal(priority, null, tag, new Object[]{message, thr});
		if (isLoggable(priority)) {
			// Only errors (6) and asserts (7) reach the crash reporter
			if (7 == priority || 6 == priority) {
				// The crash reporter always gets some text, even for an empty message.
				final String text = message.length() == 0 ? "EmptyMessage" : message;
				final CrashCore core = CrashReporter.getInstance().core;
				// The log line is stamped relative to the reporter core's start time, not with
				// wall-clock time.
				final long timestamp = System.currentTimeMillis() - core.startTime;
				final CrashController controller = core.controller;
				controller.backgroundWorker.submit(new LogWriteTask(controller, timestamp, text));
				// The exception goes out as a separate non-fatal record on the same worker, after
				// the text line has been queued.
				if (thr != null) {
					final CrashController exceptionController = CrashReporter.getInstance().core.controller;
					final Thread thread = Thread.currentThread();
					final long currentTimeMillis = System.currentTimeMillis();
					final BackgroundWorker worker = exceptionController.backgroundWorker;
					// Unlike the log line, the non-fatal record gets absolute wall-clock time and
					// the calling thread.
					final NonFatalWriteTask task = new NonFatalWriteTask(exceptionController, currentTimeMillis, thr, thread);
					worker.submit(new RunnableTask(task));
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
