/*
 * Writes one DownloadFileInfo into tbl_download_file_info with INSERT OR REPLACE, so a row that
 * collides on a unique key is replaced. bind fills placeholders 1 to 8 in the column order of
 * createQuery. The two enums are stored as their name() text, which DownloadDaoImpl reads back
 * with valueOf, and isFolder is stored as 1 or 0.
 */
package download.db;

import app.download.PostDownloadAction;
import app.download.DownloadStatus;

import model.DownloadFileInfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import xi.e0_2;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertDownloadInfoAdapter extends EntityInsertionAdapter {
    public InsertDownloadInfoAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        DownloadFileInfo downloadFileInfo = (DownloadFileInfo) obj;
        statement.bindLong(1, downloadFileInfo.uniqueId);
        String fileName = downloadFileInfo.fileName;
        if (fileName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, fileName);
        }
        statement.bindLong(3, downloadFileInfo.fileSize);
        statement.bindLong(4, downloadFileInfo.groupId);
        DownloadStatus downloadStatus = downloadFileInfo.downloadStatus;
        e0_2.j(downloadStatus, "downloadStatus");
        // Renaming a DownloadStatus or PostDownloadAction constant leaves rows stored under the
        // old name unreadable, because readers convert the text with valueOf.
        String statusName = downloadStatus.name();
        if (statusName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, statusName);
        }
        PostDownloadAction postDownloadAction = downloadFileInfo.postDownloadAction;
        e0_2.j(postDownloadAction, "postDownloadAction");
        String actionName = postDownloadAction.name();
        if (actionName == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, actionName);
        }
        statement.bindLong(7, downloadFileInfo.retryCount);
        // Stored as 1 or 0; readers treat any nonzero value as true.
        statement.bindLong(8, downloadFileInfo.isFolder ? 1 : 0);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_download_file_info` (`unique_id`,`download_file_name`,`file_size`,`group_id`,`download_status`,`post_download_action`,`retry_count`,`is_folder`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
