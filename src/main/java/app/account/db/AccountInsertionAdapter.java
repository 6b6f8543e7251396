package app.account.db;

import com.calrizo.authentication.data.dto.AccountResponseDTO;

import serialization.MapJsonConverter;

import v1.m_2;
import v1.r_2;

import z1.f_2;

/**
 * Writes an account row, replacing any existing row with the same key.
 */
public final class AccountInsertionAdapter extends m_2 {

  public AccountInsertionAdapter(r_2 database) {
    super(database);
  }

  @Override public String b() {
    return "INSERT OR REPLACE INTO `tbl_account_basic_info` (`id`,`firstName`,`lastName`,`type`,`subDomain`,`brandId`,`status`,`username`,`briefcaseRootId`,`lastAuthenticatedTime`,`brandStrings`,`hasBillingDetails`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override public void d(f_2 stmt, Object o) {
    AccountResponseDTO entity = (AccountResponseDTO) o;
    stmt.J(1, entity.getId());
    if (entity.getFirstName() == null) {
      stmt.x(2);
    } else {
      stmt.q(2, entity.getFirstName());
    }
    if (entity.getLastName() == null) {
      stmt.x(3);
    } else {
      stmt.q(3, entity.getLastName());
    }
    stmt.J(4, entity.getType());
    if (entity.getSubDomain() == null) {
      stmt.x(5);
    } else {
      stmt.q(5, entity.getSubDomain());
    }
    stmt.J(6, entity.getBrandId());
    stmt.J(7, entity.getStatus());
    if (entity.getUsername() == null) {
      stmt.x(8);
    } else {
      stmt.q(8, entity.getUsername());
    }
    if (entity.getBriefcaseRootId() == null) {
      stmt.x(9);
    } else {
      stmt.q(9, entity.getBriefcaseRootId());
    }
    stmt.J(10, entity.getLastAuthenticatedTime());
    // The brand strings map is stored as a JSON string produced by the converter, and bound even
    // if the result is null.
    final String _tmp = MapJsonConverter.INSTANCE.toJson(entity.getBrandStrings());
    stmt.q(11, _tmp);
    // Booleans are stored as 1 or 0.
    final int _tmp_1 = entity.getHasBillingDetails() ? 1 : 0;
    stmt.J(12, _tmp_1);
  }
}
