package download.db;

import app.download.PostDownloadAction;
import app.download.DownloadStatus;

import model.DownloadFileInfo;

import v1.m_2;
import v1.r_2;

import xi.e0_2;

import z1.f_2;

/**
 * Binds a DownloadFileInfo to the eight columns in the order of the INSERT column list below.
 */
public final class InsertDownloadInfoAdapter extends m_2 {
    public InsertDownloadInfoAdapter(r_2 database) {
        super(database);
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        DownloadFileInfo downloadFileInfo = (DownloadFileInfo) obj;
        statement.J(1, downloadFileInfo.uniqueId);
        String fileName = downloadFileInfo.fileName;
        if (fileName == null) {
            statement.x(2);
        } else {
            statement.q(2, fileName);
        }
        statement.J(3, downloadFileInfo.fileSize);
        statement.J(4, downloadFileInfo.groupId);
        DownloadStatus downloadStatus = downloadFileInfo.downloadStatus;
        // A null status or action fails at this check before name() is called, so these columns
        // are never written as NULL.
        e0_2.j(downloadStatus, "downloadStatus");
        String statusName = downloadStatus.name();
        if (statusName == null) {
            statement.x(5);
        } else {
            statement.q(5, statusName);
        }
        PostDownloadAction postDownloadAction = downloadFileInfo.postDownloadAction;
        e0_2.j(postDownloadAction, "postDownloadAction");
        String actionName = postDownloadAction.name();
        if (actionName == null) {
            statement.x(6);
        } else {
            statement.q(6, actionName);
        }
        statement.J(7, downloadFileInfo.retryCount);
        // The flag is stored as 0 or 1, and readers treat any non-zero value as a folder.
        statement.J(8, downloadFileInfo.isFolder ? 1 : 0);
    }

    @Override
    public final String b() {
        // An existing row with the same unique_id is replaced by the new one.
        return "INSERT OR REPLACE INTO `tbl_download_file_info` (`unique_id`,`download_file_name`,`file_size`,`group_id`,`download_status`,`post_download_action`,`retry_count`,`is_folder`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
