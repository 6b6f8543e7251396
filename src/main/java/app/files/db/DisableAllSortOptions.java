package app.files.db;

import v1.r_2;
import v1.w_2;

/**
 * Has no WHERE clause, so it turns off every sort option.
 */
public final class DisableAllSortOptions extends w_2 {
    public DisableAllSortOptions(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE tbl_file_sort_options SET is_enabled = 0";
    }
}
