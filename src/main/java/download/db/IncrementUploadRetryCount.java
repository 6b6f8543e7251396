package download.db;

import v1.r_2;
import v1.w_2;

/**
 * Both placeholders take the same uri; the subquery reads the count the new value is based on.
 */
public final class IncrementUploadRetryCount extends w_2 {
    public IncrementUploadRetryCount(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE tbl_file_uploads SET retry_count = (SELECT retry_count FROM tbl_file_uploads WHERE file_uri = ?) + 1 WHERE file_uri = ?";
    }
}
