/*
 * Binds an AccountResponseDTO into an INSERT OR REPLACE on tbl_account_basic_info;
 * AccountDaoImpl.insertAccount runs it inside a transaction.
 */
package app.account.db;

import com.calrizo.authentication.data.dto.AccountResponseDTO;

import serialization.MapJsonConverter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AccountInsertionAdapter extends EntityInsertionAdapter {

  public AccountInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override public String createQuery() {
    // The twelve placeholders follow the column order, so bind index n fills the nth listed
    // column; a row that conflicts on a unique key is replaced.
    return "INSERT OR REPLACE INTO `tbl_account_basic_info` (`id`,`firstName`,`lastName`,`type`,`subDomain`,`brandId`,`status`,`username`,`briefcaseRootId`,`lastAuthenticatedTime`,`brandStrings`,`hasBillingDetails`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override public void bind(SupportSQLiteStatement stmt, Object o) {
    AccountResponseDTO entity = (AccountResponseDTO) o;
    stmt.bindLong(1, entity.getId());
    // Nullable text fields bind NULL explicitly, because passing null to bindString throws.
    if (entity.getFirstName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.getFirstName());
    }
    if (entity.getLastName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.getLastName());
    }
    stmt.bindLong(4, entity.getType());
    if (entity.getSubDomain() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.getSubDomain());
    }
    stmt.bindLong(6, entity.getBrandId());
    stmt.bindLong(7, entity.getStatus());
    if (entity.getUsername() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, entity.getUsername());
    }
    if (entity.getBriefcaseRootId() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, entity.getBriefcaseRootId());
    }
    stmt.bindLong(10, entity.getLastAuthenticatedTime());
    // The map is stored as JSON text, which the DAO converts back to a map when it reads
    // brandStrings.
    final String _tmp = MapJsonConverter.INSTANCE.toJson(entity.getBrandStrings());
    stmt.bindString(11, _tmp);
    // The boolean is stored as 1 or 0.
    final int _tmp_1 = entity.getHasBillingDetails() ? 1 : 0;
    stmt.bindLong(12, _tmp_1);
  }
}
