/*
 * Holds the reusable update of one download's status text. Bind the new status to placeholder 1
 * and the unique_id to placeholder 2.
 */
package download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDownloadStatus extends SharedSQLiteStatement {
    public UpdateDownloadStatus(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE tbl_download_file_info set download_status = ? WHERE unique_id = ?";
    }
}
