/*
 * Writes FileSortOptionsDTO rows into the sort options table through Room's insertion adapter.
 * bind fills the four placeholders of createQuery in the listed column order.
 */
package app.files.db;

import com.calrizo.briefcase.data.dto.FileSortOptionsDTO;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SortOptionsInsertion extends EntityInsertionAdapter {
    public SortOptionsInsertion(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) sends a uniqueId of 0 as NULL and any other id as itself, so 0 goes in as
        // NULL while 4 stays 4. Through INSERT OR REPLACE, a conflicting row is replaced.
        return "INSERT OR REPLACE INTO `tbl_file_sort_options` (`unique_id`,`sort_type`,`sort_order`,`is_enabled`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        FileSortOptionsDTO entity = (FileSortOptionsDTO) o;
        statement.bindLong(1, entity.getUniqueId());
        if (entity.getSortType() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getSortType());
        }
        if (entity.getSortOrder() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getSortOrder());
        }
        // is_enabled is stored as 1 or 0; getCurrentSortOption later filters on exactly these
        // values.
        statement.bindLong(4, entity.isEnabled() ? 1L : 0L);
    }
}
