package backup.file

import android.net.Uri

/**
 * A file found for backup: its content uri and size, and the id of the uploaded copy once there
 * is one (null before the first upload). Subclasses add the media-store metadata.
 */
open class BackupFileItem {
    var id: String? = null
    lateinit var uri: Uri
    var size: Long = 0L
}
