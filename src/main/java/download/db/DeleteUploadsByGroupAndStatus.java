/*
 * Holds a reusable delete for tbl_file_uploads rows that match both a group and a sync status;
 * bind the group id first, then the status text.
 */
package download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteUploadsByGroupAndStatus extends SharedSQLiteStatement {
    public DeleteUploadsByGroupAndStatus(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tbl_file_uploads WHERE group_id = ? AND sync_status = ?";
    }
}
