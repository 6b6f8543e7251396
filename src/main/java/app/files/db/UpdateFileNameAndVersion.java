package app.files.db;

import v1.r_2;
import v1.w_2;

/**
 * Placeholders bind in the order name, row_version, then unique_id as the WHERE key.
 */
public final class UpdateFileNameAndVersion extends w_2 {
    public UpdateFileNameAndVersion(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE tbl_file_list SET name=?, row_version=? WHERE unique_id =?";
    }
}
