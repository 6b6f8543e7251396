package app.account.db;

import v1.r_2;
import v1.w_2;

/**
 * Clears the account table in one statement; feature rows are left in place.
 */
public final class AccountDeleteAllQuery extends w_2 {

  public AccountDeleteAllQuery(r_2 database) {
    super(database);
  }

  @Override public String b() {
    return "DELETE FROM tbl_account_basic_info";
  }
}
