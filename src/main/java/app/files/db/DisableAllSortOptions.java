/*
 * Supplies Room with a shared statement that sets is_enabled to 0 on every sort option row, with
 * no parameters.
 */
package app.files.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DisableAllSortOptions extends SharedSQLiteStatement {
    public DisableAllSortOptions(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE tbl_file_sort_options SET is_enabled = 0";
    }
}
