/*
 * Accepts any directory entry whose name starts with "event", whatever the directory; INSTANCE
 * lets callers share one filter object.
 */
package app.crashlytics;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {
    public static final EventFileFilter INSTANCE = new EventFileFilter();

    @Override
    public boolean accept(final File dir, final String filename) {
        Charset charset = Charset.forName("UTF-8");
        return filename.startsWith("event");
    }
}
