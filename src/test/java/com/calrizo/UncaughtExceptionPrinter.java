package com.calrizo;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Gives the test JVM a default handler for uncaught exceptions before any test starts the app, so
 * that Crashlytics' handler, which the app installs over it, hands such an exception on to be
 * printed instead of exiting the JVM and every test after it.
 */
public final class UncaughtExceptionPrinter extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught exception in " + thread.getName());
            e.printStackTrace();
        });
    }
}
