package uploads

/**
 * Outcome of an upload batch: the items that completed and the items that failed.
 */
data class UploadSummary(
    val completed: MutableList<BackupFileItem> = ArrayList(),
    val failed: MutableList<BackupFileItem> = ArrayList()
)
