package app.startup

import app.logging2.AppLogger
import app.maintenance.CacheManager

class AppInitializationService(
    private val cleanupFilesGateway: CacheManager
) : AppInitializer {

    override suspend fun initialize(): AppInitializer.Result {
        try {
            // A failed cleanup schedule is only logged, so startup still returns Empty.
            cleanupFilesGateway.scheduleCleanup()
        } catch (error: Throwable) {
            AppLogger.logError(error, "Schedule clean up files failed")
        }
        return AppInitializer.Result.Empty
    }

    /**
     * Called by the authentication use case once an account has been fetched; the start-up work
     * that needs a signed-in account (the cleanup schedule) runs from here.
     */
    suspend fun onAccountFetched() {
        initialize()
    }
}
