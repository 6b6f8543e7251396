package download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IncrementRetryCountByGroup extends SharedSQLiteStatement {
    public IncrementRetryCountByGroup(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The subquery takes the count from just one row of the group, so every FAILED row in that
        // group gets that one row's count plus one.
        return "UPDATE tbl_download_file_info SET retry_count = (SELECT retry_count FROM tbl_download_file_info WHERE group_id = ?) + 1 WHERE group_id = ? AND download_status = 'FAILED'";
    }
}
