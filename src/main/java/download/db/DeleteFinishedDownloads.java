package download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFinishedDownloads extends SharedSQLiteStatement {
    public DeleteFinishedDownloads(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The last clause removes every failed row with a follow-up action, whatever its
        // retry count.
        return "DELETE FROM tbl_download_file_info WHERE download_status = 'CANCELLED' OR download_status = 'COMPLETE' OR (post_download_action = 'NONE' AND download_status = 'FAILED' AND retry_count > ?) OR (post_download_action != 'NONE' AND download_status = 'FAILED')";
    }
}
