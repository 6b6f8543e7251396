package app.files.db;

import com.calrizo.briefcase.data.dto.FileDTO;

import v1.m_2;
import v1.r_2;

import z1.f_2;

/**
 * Maps a FileDTO onto the 18 columns of tbl_file_list. The bind index of each column follows its
 * position in the column list.
 */
public final class FileDTOInsertion extends m_2 {
    public FileDTOInsertion(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // nullif(?, 0) turns a row_key of 0 into NULL, so SQLite assigns a fresh key. Any other
        // row_key, for example 5, replaces the existing row 5, because of OR REPLACE.
        return "INSERT OR REPLACE INTO `tbl_file_list` (`row_key`,`unique_id`,`type`,`name`,`is_uploaded`,`row_version`,`creation_date`,`last_modified_date`,`is_read_only`,`is_backup`,`share_type`,`file_size`,`version_number`,`parent_id`,`filter_tag`,`share_folder_id`,`file_extension`,`account_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        FileDTO entity = (FileDTO) o;
        // row_key is bound as-is. The SQL, not Java, turns 0 into "new row".
        statement.J(1, entity.getRowKey());
        if (entity.getId() == null) {
            statement.x(2);
        } else {
            statement.q(2, entity.getId());
        }
        statement.J(3, entity.getType());
        if (entity.getName() == null) {
            statement.x(4);
        } else {
            statement.q(4, entity.getName());
        }
        statement.J(5, entity.isUploaded() ? 1L : 0L);
        if (entity.getRowVersion() == null) {
            statement.x(6);
        } else {
            statement.q(6, entity.getRowVersion());
        }
        if (entity.getCreatedDateString() == null) {
            statement.x(7);
        } else {
            statement.q(7, entity.getCreatedDateString());
        }
        if (entity.getLastModifiedDateString() == null) {
            statement.x(8);
        } else {
            statement.q(8, entity.getLastModifiedDateString());
        }
        // The nullable Boolean is bound as NULL, 1 or 0. This keeps "unknown" distinct from false
        // when the row is read back.
        final Integer _tmp;
        final Boolean _tmp_1 = entity.isReadOnly();
        if (_tmp_1 == null) {
            _tmp = null;
        } else {
            _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
            statement.x(9);
        } else {
            statement.J(9, _tmp);
        }
        statement.J(10, entity.isBackup() ? 1L : 0L);
        if (entity.getShareType() == null) {
            statement.x(11);
        } else {
            statement.q(11, entity.getShareType());
        }
        if (entity.getFileSize() == null) {
            statement.x(12);
        } else {
            statement.q(12, entity.getFileSize());
        }
        // A null versionNumber is stored as NULL rather than 0. The readers keep that null.
        if (entity.getVersionNumber() == null) {
            statement.x(13);
        } else {
            statement.J(13, entity.getVersionNumber());
        }
        if (entity.getParentId() == null) {
            statement.x(14);
        } else {
            statement.q(14, entity.getParentId());
        }
        statement.J(15, entity.getFilterTag());
        statement.J(16, entity.getShareFolderId());
        if (entity.getFileExtension() == null) {
            statement.x(17);
        } else {
            statement.q(17, entity.getFileExtension());
        }
        statement.J(18, entity.getAccountId());
    }
}
