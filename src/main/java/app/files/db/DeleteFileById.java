/*
 * Supplies Room with a shared statement that deletes the file list rows whose unique_id equals its
 * single bound parameter.
 */
package app.files.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFileById extends SharedSQLiteStatement {
    public DeleteFileById(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM tbl_file_list WHERE unique_id=?";
        return _query;
    }
}
