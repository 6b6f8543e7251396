/*
 * Supplies Room with a shared statement that sets name, then row_version, on the file list rows
 * whose unique_id matches the third parameter.
 */
package app.files.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFileNameAndVersion extends SharedSQLiteStatement {
    public UpdateFileNameAndVersion(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE tbl_file_list SET name=?, row_version=? WHERE unique_id =?";
    }
}
