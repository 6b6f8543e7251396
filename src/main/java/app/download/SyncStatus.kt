package app.download

/**
 * Sync state of a queued upload. The upload table stores the constant names; the declaration
 * order (COMPLETE, FAILED, PAUSED, NONE) is the one the upload DAO relies on.
 */
enum class SyncStatus {
    COMPLETE,
    FAILED,
    PAUSED,
    NONE
}
