package app.account.db;

import com.calrizo.authentication.data.dto.WhiteLabelFeatureDTO;

import v1.m_2;
import v1.r_2;

import z1.f_2;

/**
 * Writes a white label feature row, replacing any existing row with the same key.
 */
public final class WhiteLabelFeatureInsertionAdapter extends m_2 {

  public WhiteLabelFeatureInsertionAdapter(r_2 database) {
    super(database);
  }

  @Override public String b() {
    // nullif turns a unique id of 0 into NULL, which lets SQLite assign the key for a new row
    // instead of storing 0.
    return "INSERT OR REPLACE INTO `tbl_white_label_features` (`fk_account_id`,`loginPermitted`,`hasBriefcase`,`hasBackup`,`hasShared`,`hasMusic`,`hasMusicPlayer`,`hasStreaming`,`hasSendToApp`,`hasTeamFolders`,`hasResellerCobranding`,`hasResellerWhiteLabel`,`uniqueId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
  }

  @Override public void d(f_2 stmt, Object o) {
    WhiteLabelFeatureDTO entity = (WhiteLabelFeatureDTO) o;
    stmt.J(1, entity.getUserAccountId());
    // Each boolean flag is stored as 1 or 0 and read back as true for any non-zero value.
    final int _tmp = entity.getLoginPermitted() ? 1 : 0;
    stmt.J(2, _tmp);
    final int _tmp_1 = entity.getHasBriefcase() ? 1 : 0;
    stmt.J(3, _tmp_1);
    final int _tmp_2 = entity.getHasBackup() ? 1 : 0;
    stmt.J(4, _tmp_2);
    final int _tmp_3 = entity.getHasShared() ? 1 : 0;
    stmt.J(5, _tmp_3);
    final int _tmp_4 = entity.getHasMusic() ? 1 : 0;
    stmt.J(6, _tmp_4);
    final int _tmp_5 = entity.getHasMusicPlayer() ? 1 : 0;
    stmt.J(7, _tmp_5);
    final int _tmp_6 = entity.getHasStreaming() ? 1 : 0;
    stmt.J(8, _tmp_6);
    final int _tmp_7 = entity.getHasSendToApp() ? 1 : 0;
    stmt.J(9, _tmp_7);
    final int _tmp_8 = entity.getHasTeamFolders() ? 1 : 0;
    stmt.J(10, _tmp_8);
    final int _tmp_9 = entity.getHasResellerCobranding() ? 1 : 0;
    stmt.J(11, _tmp_9);
    final int _tmp_10 = entity.getHasResellerWhiteLabel() ? 1 : 0;
    stmt.J(12, _tmp_10);
    // A unique id of 0 means a new row; see the nullif in the insert statement.
    stmt.J(13, entity.getUniqueId());
  }
}
