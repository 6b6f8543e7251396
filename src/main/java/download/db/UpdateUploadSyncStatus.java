/*
 * Holds the reusable update of an upload's sync_status, found by file_uri within a group. Bind the
 * status, then the uri, then the group id.
 */
package download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateUploadSyncStatus extends SharedSQLiteStatement {
    public UpdateUploadSyncStatus(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE tbl_file_uploads SET sync_status = ? WHERE file_uri = ? AND group_id = ?";
    }
}
