/*
 * Static logging facade that sends each message to every Tree in treeArray. The log helpers and
 * TreeBroadcaster both walk that array. Each Tree turns a priority, an optional Throwable and a
 * format template into one string before its own log method writes it. While the array is empty,
 * as it is initially, every call does nothing.
 */
package app.logging2;

import android.support.v4.media.c_2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Objects;

public final class AppLogger {
    /**
     * Volatile, so a newly assigned array is seen by all threads. Each loop reads the field once
     * and iterates that array, so swapping the array mid-log does not affect a running loop.
     */
    public static volatile Tree[] treeArray = new Tree[0];
    public static final TreeBroadcaster broadcaster = new TreeBroadcaster();
    public static final ArrayList<Tree> trees = new ArrayList<>();

    public static final void logInfo(String message, Object... args) {
        TreeBroadcaster treeBroadcaster = broadcaster;
        // Throws NullPointerException if the static broadcaster is not yet set; the loop itself
        // reads treeArray directly.
        Objects.requireNonNull(treeBroadcaster);
        for (Tree info : AppLogger.treeArray) {
            info.info(message, args);
        }
    }

    public static final void logWarn(String message, Object... args) {
        TreeBroadcaster treeBroadcaster = broadcaster;
        Objects.requireNonNull(treeBroadcaster);
        for (Tree warn : AppLogger.treeArray) {
            warn.warn(message, args);
        }
    }

    public static final void logError(Throwable it, String message, Object... args) {
        TreeBroadcaster treeBroadcaster = broadcaster;
        Objects.requireNonNull(treeBroadcaster);
        for (Tree tree : AppLogger.treeArray) {
            tree.error(it, message, args);
        }
    }

    /** Forwards every call to all planted trees. */
    public static final class TreeBroadcaster extends Tree {
        @Override
        public void error(Throwable error) {
            for (Tree tree : AppLogger.treeArray) {
                tree.error(error);
            }
        }

        @Override
        public void error(String message, Object... args) {
            for (Tree tree : AppLogger.treeArray) {
                tree.error(message, args);
            }
        }

        @Override
        public void error(Throwable error, String message, Object... args) {
            for (Tree tree : AppLogger.treeArray) {
                tree.error(error, message, args);
            }
        }

        @Override
        public void info(String message, Object... args) {
            for (Tree tree : AppLogger.treeArray) {
                tree.info(message, args);
            }
        }

        @Override
        public void warn(String message, Object... args) {
            for (Tree tree : AppLogger.treeArray) {
                tree.warn(message, args);
            }
        }

        @Override
        public void warnRetry(Throwable error, Object... args) {
            for (Tree tree : AppLogger.treeArray) {
                tree.warnRetry(error, args);
            }
        }

        /**
         * Every entry point above forwards without calling logInternal, so this method only runs
         * through some other path, and then it throws AssertionError.
         */
        @Override
        public void log(int priority, String tag, String message, Throwable error) {
            throw new AssertionError("Missing override for log method.");
        }
    }

    public static abstract class Tree {
        /**
         * One-shot tag per thread: logInternal reads and clears it on the next call from that
         * thread, even when the priority is filtered out.
         */
        public final ThreadLocal<String> tag = new ThreadLocal<>();

        public boolean isLoggable(int priority) {
            return true;
        }

        public abstract void log(int priority, String tag, String message, Throwable t);

        /**
         * The PrintWriter has no auto-flush, so the flush is what makes the trace appear in the
         * writer before toString.
         */
        public final String stackTraceToString(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }

        public final void logInternal(int priority, Throwable t, String msgTemplate, Object... msgArgs) {
            String tag = this.tag.get();
            if (tag != null) {
                this.tag.remove();
            }
            if (isLoggable(priority)) {
                // An empty template is treated as null. With no template, a Throwable alone logs
                // its stack trace as the message, and with no Throwable nothing is logged.
                if (msgTemplate != null && msgTemplate.length() == 0) {
                    msgTemplate = null;
                }
                if (msgTemplate == null) {
                    if (t == null) {
                        return;
                    }
                    msgTemplate = stackTraceToString(t);
                } else {
                    // Formats only when arguments are given, so a template with a literal % and no
                    // args passes through unchanged. For example, ("%d items", 3) becomes "3
                    // items".
                    if (msgArgs.length > 0) {
                        msgTemplate = String.format(msgTemplate, msgArgs);
                    }
                    if (t != null) {
                        // The stack trace follows the message after a newline.
                        StringBuilder append = c_2.g(msgTemplate, "\n");
                        append.append(stackTraceToString(t));
                        msgTemplate = append.toString();
                    }
                }
                log(priority, tag, msgTemplate, t);
            }
        }

        /**
         * Logs fixed text at priority 5 with the stack trace appended. The text has no format
         * specifiers, so extra args do not change it.
         */
        public void warnRetry(Throwable t, Object... args) {
            logInternal(5, t, "Retry failed while fetching from the network", args);
        }

        /**
         * Priorities 4, 5 and 6 here and below match android.util.Log INFO, WARN and ERROR.
         */
        public void info(String message, Object... args) {
            logInternal(4, (Throwable) null, message, args);
        }

        public void warn(String message, Object... args) {
            logInternal(5, (Throwable) null, message, args);
        }

        public void error(Throwable error, String message, Object... args) {
            logInternal(6, error, message, args);
        }

        public void error(String message, Object... args) {
            logInternal(6, (Throwable) null, message, args);
        }

        /**
         * Passes a null template, so the message is the stack trace alone; a null error logs
         * nothing.
         */
        public void error(Throwable error) {
            logInternal(6, error, null);
        }
    }
}
