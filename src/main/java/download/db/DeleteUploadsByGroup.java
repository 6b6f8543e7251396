/*
 * Holds the reusable statement that deletes all tbl_file_uploads rows of one group; the caller
 * binds the group id to placeholder 1.
 */
package download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteUploadsByGroup extends SharedSQLiteStatement {
    public DeleteUploadsByGroup(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tbl_file_uploads WHERE group_id = ?";
    }
}
