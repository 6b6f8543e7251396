package app.files.db;

import com.calrizo.briefcase.data.dto.FileSortOptionsDTO;

import v1.m_2;
import v1.r_2;

import z1.f_2;

/**
 * Maps a FileSortOptionsDTO onto tbl_file_sort_options. A uniqueId of 0 goes through nullif, so
 * SQLite assigns a new key.
 */
public final class SortOptionsInsertion extends m_2 {
    public SortOptionsInsertion(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `tbl_file_sort_options` (`unique_id`,`sort_type`,`sort_order`,`is_enabled`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        FileSortOptionsDTO entity = (FileSortOptionsDTO) o;
        statement.J(1, entity.getUniqueId());
        if (entity.getSortType() == null) {
            statement.x(2);
        } else {
            statement.q(2, entity.getSortType());
        }
        if (entity.getSortOrder() == null) {
            statement.x(3);
        } else {
            statement.q(3, entity.getSortOrder());
        }
        // is_enabled is stored as 1 or 0, which is what the is_enabled query binds against.
        statement.J(4, entity.isEnabled() ? 1L : 0L);
    }
}
