/*
 * Holds the reusable update that sets a download's retry_count to its current value plus one. The
 * same unique_id must be bound to both placeholders, the subquery first.
 */
package download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IncrementRetryCountByUniqueId extends SharedSQLiteStatement {
    public IncrementRetryCountByUniqueId(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE tbl_download_file_info SET retry_count = (SELECT retry_count FROM tbl_download_file_info WHERE unique_id = ?) + 1 WHERE unique_id = ?";
    }
}
