/*
 * Declares what a backup scan works with. ScanData bundles the channel that ScanEvent values
 * travel on with the backup row id and the scan's running totals, and publishScanData hands such a
 * bundle over. ScanEvent.FileFound is the event for one file to back up. Both data holders define
 * value equality over all of their fields.
 */
package backup.scan

import com.calrizo.backup.domain.entity.BackupUploadFileEntity
import kotlinx.coroutines.channels.Channel

/**
 * Backup file scanner. Both suspending methods deliver their result as suspend functions.
 */
interface BackupScanner {

    /**
     * The two totals are var and can change after construction, while the channel and row id stay
     * fixed.
     */
    class ScanData(
        @JvmField val streamChannel: Channel<ScanEvent>,
        @JvmField val backupRowId: Long,
        @JvmField var totalFileCount: Int,
        @JvmField var totalContentLength: Long
    ) {
        override fun hashCode(): Int {
            // The hash is ((channel*31 + rowId)*31 + count)*31 + length, with Int arithmetic
            // wrapping on overflow. For example, hashes 1, 2, 3 and 4 give ((33*31 + 3)*31) + 4 =
            // 31810.
            val i = streamChannel.hashCode() * 31
            val i1 = (backupRowId.hashCode() + i) * 31
            val g = (i1 + totalFileCount.hashCode()) * 31
            return totalContentLength.hashCode() + g
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScanData) return false
            if (streamChannel != other.streamChannel) return false
            if (backupRowId != other.backupRowId) return false
            if (totalFileCount != other.totalFileCount) return false
            return totalContentLength == other.totalContentLength
        }

        override fun toString(): String =
            "ScanData(streamChannel=$streamChannel, backupRowId=$backupRowId, totalFileCount=" +
                "$totalFileCount, totalContentLength=$totalContentLength)"
    }

    fun publishScanData(scanData: ScanData)

    /**
     * Resolves with a pair of totals.
     */
    suspend fun doSanityCheck(): Pair<Int, Int>

    suspend fun startBackupScan()

    abstract class ScanEvent {

        class FileFound(
            @JvmField val fileToBackup: BackupUploadFileEntity,
            @JvmField val shouldSaveToDatabase: Boolean
        ) : ScanEvent() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FileFound) return false
                if (fileToBackup != other.fileToBackup) return false
                return shouldSaveToDatabase == other.shouldSaveToDatabase
            }

            override fun hashCode(): Int {
                val i = fileToBackup.hashCode() * 31
                // The flag adds 1 when true, so two events that differ only in
                // shouldSaveToDatabase have hashes one apart.
                return i + if (shouldSaveToDatabase) 1 else 0
            }

            /**
             * The text labels the event BackupFile rather than FileFound.
             */
            override fun toString(): String =
                "BackupFile(fileToBackup=$fileToBackup, shouldSaveToDatabase=$shouldSaveToDatabase)"
        }
    }
}
