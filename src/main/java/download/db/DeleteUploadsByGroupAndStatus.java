package download.db;

import v1.r_2;
import v1.w_2;

/**
 * Statement text for removing one group's uploads that have a given status.
 */
public final class DeleteUploadsByGroupAndStatus extends w_2 {
    public DeleteUploadsByGroupAndStatus(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM tbl_file_uploads WHERE group_id = ? AND sync_status = ?";
    }
}
