/*
 * Supplies Room with a shared statement that sets sort_order, then is_enabled, on the rows whose
 * sort_type matches the third parameter.
 */
package app.files.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SortOptionsUpdate extends SharedSQLiteStatement {
    public SortOptionsUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE tbl_file_sort_options SET sort_order = ?, is_enabled = ? WHERE sort_type = ?";
    }
}
