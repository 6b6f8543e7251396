/*
 * Binds a BackupRunDTO into an update that rewrites every column of the tbl_backup_run row with
 * the same id.
 */
package app.backup;

import com.calrizo.backup.data.dto.BackupRunDTO;

import app.converter.UuidConverter;

import java.util.UUID;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BackupRunUpdateAdapter extends EntityDeletionOrUpdateAdapter<BackupRunDTO> {
  public BackupRunUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR IGNORE makes a constraint conflict skip the row instead of aborting the statement.
    return "UPDATE OR IGNORE `tbl_backup_run` SET `id` = ?,`unique_work_id` = ?,`completed_time` = ?,`backup_type` = ?,`backup_status` = ?,`error_code` = ?,`status_message_res` = ?,`skipped_files` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, BackupRunDTO value) {
    // The id is bound here and again at index 9, so the WHERE clause targets the DTO's own id and
    // the row keeps it. For id 5, row 5 is rewritten with id 5.
    statement.bindLong(1, value.getId());
    UuidConverter cov = UuidConverter.INSTANCE;
    UUID _tmp = value.getUniqueId();
    String _tmp_1 = _tmp == null ? null : _tmp.toString();
    if (_tmp_1 == null) {
      // As in the insert adapter, a null UUID becomes an empty string rather than SQL NULL.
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
    statement.bindLong(9, value.getId());
  }
}
