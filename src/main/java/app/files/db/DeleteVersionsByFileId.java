package app.files.db;

import v1.r_2;
import v1.w_2;

/**
 * Removes all version rows whose file_id equals the bound argument.
 */
public final class DeleteVersionsByFileId extends w_2 {
    public DeleteVersionsByFileId(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM tbl_file_versions WHERE file_id = ?";
    }
}
