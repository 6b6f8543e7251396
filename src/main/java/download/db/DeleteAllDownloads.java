/*
 * Holds the reusable statement that deletes every row of tbl_download_file_info; it has no
 * placeholders to bind.
 */
package download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllDownloads extends SharedSQLiteStatement {
    public DeleteAllDownloads(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tbl_download_file_info";
    }
}
