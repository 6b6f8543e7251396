package download.db;

import v1.r_2;
import v1.w_2;

public final class IncrementRetryCountByGroup extends w_2 {
    public IncrementRetryCountByGroup(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // The subquery takes the count from just one row of the group, so every FAILED row in that
        // group gets that one row's count plus one.
        return "UPDATE tbl_download_file_info SET retry_count = (SELECT retry_count FROM tbl_download_file_info WHERE group_id = ?) + 1 WHERE group_id = ? AND download_status = 'FAILED'";
    }
}
