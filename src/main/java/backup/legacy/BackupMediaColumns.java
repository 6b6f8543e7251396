/*
 * Immutable holder for five column indexes: modified date, media size, and uploaded file name, id
 * and size. equals and hashCode both use all five fields, so equal holders always hash alike, and
 * toString prints every value.
 */
package backup.legacy;

public final class BackupMediaColumns {
    /**
     * No range check is made, so any int, negative ones included, is kept as given.
     */
    public final int mediaDateModifiedColumnIndex;
    public final int mediaSizeColumnIndex;
    public final int uploadAsFileNameColumnIndex;
    public final int uploadAsFileIdIndex;
    public final int uploadAsFileSizeColumnIndex;

    public BackupMediaColumns(int mediaDateModifiedColumnIndex, int mediaSizeColumnIndex, int uploadAsFileNameColumnIndex, int uploadAsFileIdIndex, int uploadAsFileSizeColumnIndex) {
        this.mediaDateModifiedColumnIndex = mediaDateModifiedColumnIndex;
        this.mediaSizeColumnIndex = mediaSizeColumnIndex;
        this.uploadAsFileNameColumnIndex = uploadAsFileNameColumnIndex;
        this.uploadAsFileIdIndex = uploadAsFileIdIndex;
        this.uploadAsFileSizeColumnIndex = uploadAsFileSizeColumnIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(obj instanceof BackupMediaColumns)) return false;

        BackupMediaColumns other = (BackupMediaColumns) obj;
        if (mediaDateModifiedColumnIndex != other.mediaDateModifiedColumnIndex) {
            return false;
        }
        if (mediaSizeColumnIndex != other.mediaSizeColumnIndex) {
            return false;
        }
        if (uploadAsFileNameColumnIndex != other.uploadAsFileNameColumnIndex) {
            return false;
        }
        if (uploadAsFileIdIndex != other.uploadAsFileIdIndex) {
            return false;
        }
        return uploadAsFileSizeColumnIndex == other.uploadAsFileSizeColumnIndex;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself; for indexes 0, 1, 2, 3, 4 the steps give 1, 33,
        // 1026 and finally 31810.
        int result = Integer.hashCode(mediaDateModifiedColumnIndex);
        result = 31 * result + Integer.hashCode(mediaSizeColumnIndex);
        result = 31 * result + Integer.hashCode(uploadAsFileNameColumnIndex);
        result = 31 * result + Integer.hashCode(uploadAsFileIdIndex);
        result = 31 * result + Integer.hashCode(uploadAsFileSizeColumnIndex);
        return result;
    }

    @Override
    public final String toString() {
        // The label reads BackupMediaCursorColumns rather than the class name, which matters when
        // searching logs for it.
        return "BackupMediaCursorColumns(mediaDateModifiedColumnIndex=" + mediaDateModifiedColumnIndex + ", mediaSizeColumnIndex=" + mediaSizeColumnIndex + ", uploadAsFileNameColumnIndex=" + uploadAsFileNameColumnIndex + ", uploadAsFileIdIndex=" + uploadAsFileIdIndex + ", uploadAsFileSizeColumnIndex=" + uploadAsFileSizeColumnIndex + ")";
    }
}
