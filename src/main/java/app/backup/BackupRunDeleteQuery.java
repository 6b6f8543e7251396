/*
 * Prepares a shared, reusable statement that deletes the tbl_backup_run row whose id matches its
 * single bound argument.
 */
package app.backup;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BackupRunDeleteQuery extends SharedSQLiteStatement {
  public BackupRunDeleteQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM tbl_backup_run WHERE id = ?";
  }
}
