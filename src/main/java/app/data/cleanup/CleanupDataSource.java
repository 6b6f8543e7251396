package app.data.cleanup;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending cleanup contract exposed to Java through an explicit Continuation.
 */
public interface CleanupDataSource {

    /**
     * Completely erases a directory.
     *
     * @param cacheDirectory The directory to be cleared.
     */
    Object clearCache(File cacheDirectory, Continuation<? super Unit> continuation);
}
