/*
 * Holds a reusable update that adds one to an upload's retry_count, found by file_uri. The uri is
 * bound to both placeholders, subquery first, then the WHERE.
 */
package download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IncrementUploadRetryCount extends SharedSQLiteStatement {
    public IncrementUploadRetryCount(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE tbl_file_uploads SET retry_count = (SELECT retry_count FROM tbl_file_uploads WHERE file_uri = ?) + 1 WHERE file_uri = ?";
    }
}
