/*
 * Supplies Room with a shared statement that deletes every file list row whose filter_tag equals
 * its one bound parameter.
 */
package app.files.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFilesByFilterTag extends SharedSQLiteStatement {
    public DeleteFilesByFilterTag(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tbl_file_list WHERE filter_tag = ?";
    }
}
