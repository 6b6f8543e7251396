package download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IncrementRetryCountByGroup extends SharedSQLiteStatement {
    public IncrementRetryCountByGroup(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Each FAILED row in the group has its own count raised by one. The group id is bound to
        // both placeholders.
        return "UPDATE tbl_download_file_info SET retry_count = retry_count + 1 WHERE group_id = ? AND group_id = ? AND download_status = 'FAILED'";
    }
}
