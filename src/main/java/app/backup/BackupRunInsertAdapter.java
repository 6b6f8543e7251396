/*
 * Binds a BackupRunDTO's eight fields, in column order, into an insert that adds or replaces one
 * tbl_backup_run row.
 */
package app.backup;

import com.calrizo.backup.data.dto.BackupRunDTO;

import app.converter.UuidConverter;

import java.util.UUID;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BackupRunInsertAdapter extends EntityInsertionAdapter<BackupRunDTO> {
  public BackupRunInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row ID. Any other id, say
    // 7, replaces an existing row 7 through OR REPLACE.
    return "INSERT OR REPLACE INTO `tbl_backup_run` (`id`,`unique_work_id`,`completed_time`,`backup_type`,`backup_status`,`error_code`,`status_message_res`,`skipped_files`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, BackupRunDTO value) {
    statement.bindLong(1, value.getId());
    UuidConverter cov = UuidConverter.INSTANCE;
    UUID _tmp = value.getUniqueId();
    String _tmp_1 = _tmp == null ? null : _tmp.toString();
    // A null UUID is bound as an empty string, not SQL NULL, so unique_work_id always receives
    // text.
    if (_tmp_1 == null) {
      statement.bindString(2, "");
    } else {
      statement.bindString(2, _tmp_1);
    }
    statement.bindLong(3, value.getBackupCompleteTime());
    if (value.getType() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getType());
    }
    statement.bindLong(5, value.getStatus());
    statement.bindLong(6, value.getErrorCode());
    statement.bindLong(7, value.getStatusMessageResId());
    statement.bindLong(8, value.getSkippedFilesCount());
  }
}
