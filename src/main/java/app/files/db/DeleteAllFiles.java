/*
 * Supplies Room with a shared, reusable statement that removes every row of the file list table,
 * binding no parameters.
 */
package app.files.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllFiles extends SharedSQLiteStatement {
    public DeleteAllFiles(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tbl_file_list";
    }
}
