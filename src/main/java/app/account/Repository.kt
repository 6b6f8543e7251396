package app.account

/**
 * Names shared by the app's repositories.
 */
interface Repository {
    /**
     * Marks a NetworkBoundResource whose network result is never saved locally.
     */
    interface NoLocalFallback
}
