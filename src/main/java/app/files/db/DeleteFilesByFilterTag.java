package app.files.db;

import v1.r_2;
import v1.w_2;

/**
 * Removes file rows whose filter_tag equals the single bound argument.
 */
public final class DeleteFilesByFilterTag extends w_2 {
    public DeleteFilesByFilterTag(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM tbl_file_list WHERE filter_tag = ?";
    }
}
