package app.backup;

import v1.RoomDatabase;
import v1.SharedSQLiteStatement;

public final class BackupRunDeleteQuery extends SharedSQLiteStatement {
  public BackupRunDeleteQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String b() {
    // Deletes by primary key; a missing id removes nothing.
    return "DELETE FROM tbl_backup_run WHERE id = ?";
  }
}
