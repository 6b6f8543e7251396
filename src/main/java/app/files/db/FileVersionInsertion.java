package app.files.db;

import com.calrizo.briefcase.data.dto.FileVersionDTO;

import v1.m_2;
import v1.r_2;

import z1.f_2;

/**
 * Maps a FileVersionDTO onto the 10 columns of tbl_file_versions in list order. There is no nullif
 * here, so version_id is stored exactly as given.
 */
public final class FileVersionInsertion extends m_2 {
    public FileVersionInsertion(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `tbl_file_versions` (`version_id`,`version_number`,`client_id`,`timestamp`,`client`,`username`,`current_upload`,`current_version`,`size`,`file_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        FileVersionDTO entity = (FileVersionDTO) o;
        if (entity.getId() == null) {
            statement.x(1);
        } else {
            statement.q(1, entity.getId());
        }
        statement.J(2, entity.getVersionNumber());
        statement.J(3, entity.getClientId());
        if (entity.getTimestamp() == null) {
            statement.x(4);
        } else {
            statement.q(4, entity.getTimestamp());
        }
        if (entity.getClient() == null) {
            statement.x(5);
        } else {
            statement.q(5, entity.getClient());
        }
        if (entity.getUserName() == null) {
            statement.x(6);
        } else {
            statement.q(6, entity.getUserName());
        }
        // current_upload and current_version are stored as 1 or 0. The readers treat any non-zero
        // value as true.
        statement.J(7, entity.getCurrentUpload() ? 1L : 0L);
        statement.J(8, entity.getCurrentVersion() ? 1L : 0L);
        statement.J(9, entity.getSize());
        // file_id links the version to tbl_file_list.unique_id. Deletes by file id match on this
        // column.
        if (entity.getFileId() == null) {
            statement.x(10);
        } else {
            statement.q(10, entity.getFileId());
        }
    }
}
