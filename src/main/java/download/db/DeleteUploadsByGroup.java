package download.db;

import v1.r_2;
import v1.w_2;

/**
 * Removes every upload row in the group, whatever its status.
 */
public final class DeleteUploadsByGroup extends w_2 {
    public DeleteUploadsByGroup(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM tbl_file_uploads WHERE group_id = ?";
    }
}
