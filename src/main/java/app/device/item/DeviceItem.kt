/*
 * Models device-list entries as either a single sentinel or a file wrapping a BackupSet. Base
 * equality matches the runtime class and stableId, but FileItem compares its wrapped item instead.
 */
package app.device.item

import app.backup.BackupSet

sealed class DeviceItem {
    object SentinelItem : DeviceItem() {
        /**
         * The sentinel's id is fixed at the largest possible Long.
         */
        override val stableId: Long
            get() = Long.MAX_VALUE
    }

    class FileItem(val item: BackupSet) : DeviceItem() {
        /**
         * Every undated set gets -1, so their stableIds collide, although equals still tells the
         * items apart.
         */
        override val stableId: Long
            get() = item.date?.time ?: -1L

        override fun toString(): String = item.name
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FileItem) return false
            return item == other.item
        }
        override fun hashCode(): Int = item.hashCode()
    }

    abstract val stableId: Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as DeviceItem
        return this.stableId == other.stableId
    }

    override fun hashCode(): Int = stableId.hashCode()
}
