package app.files.db;

import v1.r_2;
import v1.w_2;

/**
 * Removes the file row, or rows, whose unique_id equals the bound argument.
 */
public final class DeleteFileById extends w_2 {
    public DeleteFileById(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        final String _query = "DELETE FROM tbl_file_list WHERE unique_id=?";
        return _query;
    }
}
