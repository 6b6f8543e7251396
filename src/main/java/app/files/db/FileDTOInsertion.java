/*
 * Writes FileDTO objects into the file list table through Room's insertion adapter. createQuery
 * gives an INSERT OR REPLACE with eighteen placeholders. Each time the adapter inserts an entity,
 * bind fills those placeholders from one DTO, in the column order listed in the query.
 */
package app.files.db;

import com.calrizo.briefcase.data.dto.FileDTO;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FileDTOInsertion extends EntityInsertionAdapter {
    public FileDTOInsertion(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE deletes a stored row that conflicts on a unique constraint and writes
        // the new one in its place. nullif(?, 0) sends NULL when the bound row key is 0 and the
        // key itself otherwise, so a rowKey of 0 goes in as NULL and a rowKey of 7 goes in as 7.
        return "INSERT OR REPLACE INTO `tbl_file_list` (`row_key`,`unique_id`,`type`,`name`,`is_uploaded`,`row_version`,`creation_date`,`last_modified_date`,`is_read_only`,`is_backup`,`share_type`,`file_size`,`version_number`,`parent_id`,`filter_tag`,`share_folder_id`,`file_extension`,`account_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The adapter passes entities as Object, so the cast throws ClassCastException if anything
        // other than a FileDTO reaches it.
        FileDTO entity = (FileDTO) o;
        // Indexes are 1-based and follow the column list in createQuery, so adding or moving a
        // column means renumbering every bind that comes after it.
        statement.bindLong(1, entity.getRowKey());
        if (entity.getId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getId());
        }
        statement.bindLong(3, entity.getType());
        if (entity.getName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getName());
        }
        statement.bindLong(5, entity.isUploaded() ? 1L : 0L);
        if (entity.getRowVersion() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getRowVersion());
        }
        if (entity.getCreatedDateString() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getCreatedDateString());
        }
        if (entity.getLastModifiedDateString() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getLastModifiedDateString());
        }
        // is_read_only is a nullable Boolean with three states: null binds NULL, true binds 1 and
        // false binds 0. The readers in FileDaoImpl map them back the same way, so all three
        // states survive a round trip.
        final Integer _tmp;
        final Boolean _tmp_1 = entity.isReadOnly();
        if (_tmp_1 == null) {
            _tmp = null;
        } else {
            _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, _tmp);
        }
        statement.bindLong(10, entity.isBackup() ? 1L : 0L);
        if (entity.getShareType() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getShareType());
        }
        if (entity.getFileSize() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.getFileSize());
        }
        // The null check comes before bindLong, so a missing version number is stored as NULL
        // instead of being unboxed.
        if (entity.getVersionNumber() == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, entity.getVersionNumber());
        }
        if (entity.getParentId() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.getParentId());
        }
        // filter_tag, share_folder_id and account_id are bound as plain numbers with no null
        // branch; the file queries filter on the first two.
        statement.bindLong(15, entity.getFilterTag());
        statement.bindLong(16, entity.getShareFolderId());
        if (entity.getFileExtension() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, entity.getFileExtension());
        }
        statement.bindLong(18, entity.getAccountId());
    }
}
