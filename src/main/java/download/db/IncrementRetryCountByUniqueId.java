package download.db;

import v1.r_2;
import v1.w_2;

public final class IncrementRetryCountByUniqueId extends w_2 {
    public IncrementRetryCountByUniqueId(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Adds one to the row's stored count; when no row has this id the subquery is NULL and
        // nothing is updated.
        return "UPDATE tbl_download_file_info SET retry_count = (SELECT retry_count FROM tbl_download_file_info WHERE unique_id = ?) + 1 WHERE unique_id = ?";
    }
}
