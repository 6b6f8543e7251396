package app.download

/**
 * What to do with a file once its download completes: nothing, open it for viewing, or share it.
 * The download table stores the constant names.
 */
enum class PostDownloadAction {
    NONE,
    VIEW,
    SHARE
}
