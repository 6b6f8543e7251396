/*
 * Supplies Room with a shared, reusable statement that empties the file versions table in one
 * call, with no parameters.
 */
package app.files.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllVersions extends SharedSQLiteStatement {
    public DeleteAllVersions(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tbl_file_versions";
    }
}
