/*
 * Supplies Room with a shared statement that deletes all version rows whose file_id equals its one
 * bound parameter.
 */
package app.files.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteVersionsByFileId extends SharedSQLiteStatement {
    public DeleteVersionsByFileId(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tbl_file_versions WHERE file_id = ?";
    }
}
