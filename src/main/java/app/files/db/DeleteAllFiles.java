package app.files.db;

import v1.r_2;
import v1.w_2;

/**
 * Has no WHERE clause, so it removes every file row.
 */
public final class DeleteAllFiles extends w_2 {
    public DeleteAllFiles(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM tbl_file_list";
    }
}
