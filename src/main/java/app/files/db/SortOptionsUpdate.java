package app.files.db;

import v1.r_2;
import v1.w_2;

/**
 * Changes sort_order and is_enabled on the row, or rows, with the given sort_type.
 */
public final class SortOptionsUpdate extends w_2 {
    public SortOptionsUpdate(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE tbl_file_sort_options SET sort_order = ?, is_enabled = ? WHERE sort_type = ?";
    }
}
