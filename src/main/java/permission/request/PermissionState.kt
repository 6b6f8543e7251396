package permission.request

/**
 * The outcome of a permission request as the backup screens see it.
 */
enum class PermissionState {
    NONE,
    GRANTED,
    SHOW_RATIONALE,
    NEVER_ASK_AGAIN
}
