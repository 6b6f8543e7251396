package app.backup

import java.util.Date

/**
 * A device's backup set as the device list shows it, read from the server's record by the
 * backup-set mapper (filetransfer.mapping.FileConverter), which also sets [state]: 1 inactive
 * (unlinked), 2 backing up, 3 finished, 4 not finished.
 */
class BackupSet {
    @JvmField var clientUniqueId: String = ""
    @JvmField var clientId: String = ""
    @JvmField var fileId: String = ""
    @JvmField var name: String = ""
    @JvmField var active: Boolean = false
    @JvmField var lastSeen: Date? = null
    @JvmField var lastModifiedBackup: Date? = null
    @JvmField var backupPosition: Long = 0
    @JvmField var backupRemaining: Long = 0
    @JvmField var backupSize: Long = 0
    @JvmField var isMac: Boolean = false
    @JvmField var newClient: Boolean = false
    @JvmField var liveClient: Boolean = false
    @JvmField var state: Int = 0

    /** The backup folder's id: the folder the explorer opens for this device. */
    val id: String get() = fileId

    /** When the device last backed up, else when it was last seen (null when neither is known). */
    val date: Date? get() = lastModifiedBackup ?: lastSeen

    /** The row's status: 0 unlinked, 1 protected, 2 not enabled, 3 backup in progress. */
    val status: Int
        get() = when (state) {
            1 -> 0
            3 -> 1
            2 -> 3
            else -> 2
        }

    /** Nothing is left to send and a backup has completed. */
    fun isFinished(): Boolean = backupRemaining == 0L && lastModifiedBackup != null

    /** A set without a backup folder has nothing to browse; it can only be removed. */
    fun isRemovable(): Boolean = fileId.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackupSet) return false
        return clientUniqueId == other.clientUniqueId && clientId == other.clientId &&
            fileId == other.fileId && name == other.name && active == other.active &&
            lastSeen == other.lastSeen && lastModifiedBackup == other.lastModifiedBackup &&
            backupPosition == other.backupPosition && backupRemaining == other.backupRemaining &&
            backupSize == other.backupSize && state == other.state
    }

    override fun hashCode(): Int = listOf(clientUniqueId, clientId, fileId, name, active, state).hashCode()

    override fun toString(): String = name
}
