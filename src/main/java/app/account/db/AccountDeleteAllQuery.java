/*
 * Reusable statement that deletes every row of the account table; AccountDaoImpl.deleteAll
 * acquires and releases it around each use.
 */
package app.account.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AccountDeleteAllQuery extends SharedSQLiteStatement {

  public AccountDeleteAllQuery(RoomDatabase database) {
    super(database);
  }

  @Override public String createQuery() {
    return "DELETE FROM tbl_account_basic_info";
  }
}
