package app.files.db;

import v1.r_2;
import v1.w_2;

/**
 * Has no WHERE clause, so it clears tbl_file_versions entirely.
 */
public final class DeleteAllVersions extends w_2 {
    public DeleteAllVersions(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM tbl_file_versions";
    }
}
