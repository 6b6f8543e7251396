/*
 * Contract for scheduling cache cleanup and exposing the cache directory.
 */
package app.maintenance;

import java.io.File;

public interface CacheManager {
    Object scheduleCleanup();

    File getCacheDir();
}
