package app.download

/**
 * State of a download handed to the system download manager. The download table stores the
 * constant names, so renaming a constant makes stored rows unreadable.
 */
enum class DownloadStatus {
    PENDING,
    RUNNING,
    PAUSED,
    COMPLETE,
    FAILED,
    CANCELLED
}
