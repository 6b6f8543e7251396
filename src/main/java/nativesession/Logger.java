/*
 * Wraps android.util.Log for one tag. A message is written only when its priority reaches the
 * instance's level or when the platform reports that tag as loggable at that priority.
 */
package nativesession;

import android.util.Log;

public final class Logger {
    public static final Logger defaultLogger = new Logger("FirebaseCrashlytics");
    public int level = 4;
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * With the default level 4, warn (5) and error (6) always pass. Verbose (2) and debug (3) log
     * only when Log.isLoggable enables them for the tag.
     */
    public final boolean isLoggable(int priority) {
        return this.level <= priority || Log.isLoggable(this.tag, priority);
    }

    public final void debug(String message) {
        if (isLoggable(3)) {
            Log.d(this.tag, message, null);
        }
    }

    public final void verbose(String message) {
        if (isLoggable(2)) {
            Log.v(this.tag, message, null);
        }
    }

    public final void warn(String message, Throwable throwable) {
        if (isLoggable(5)) {
            Log.w(this.tag, message, throwable);
        }
    }

    public final void error(String message, Throwable throwable) {
        if (isLoggable(6)) {
            Log.e(this.tag, message, throwable);
        }
    }
}
