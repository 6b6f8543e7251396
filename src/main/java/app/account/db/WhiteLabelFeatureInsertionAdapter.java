/*
 * Binds a WhiteLabelFeatureDTO into an INSERT OR REPLACE on tbl_white_label_features;
 * AccountDaoImpl.insertWhiteLabelFeature runs it inside a transaction.
 */
package app.account.db;

import com.calrizo.authentication.data.dto.WhiteLabelFeatureDTO;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WhiteLabelFeatureInsertionAdapter extends EntityInsertionAdapter {

  public WhiteLabelFeatureInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override public String createQuery() {
    // nullif(?, 0) inserts a uniqueId of 0 as NULL, while any other value, such as 7, is stored as
    // given; the thirteen placeholders match the listed columns in order.
    return "INSERT OR REPLACE INTO `tbl_white_label_features` (`fk_account_id`,`loginPermitted`,`hasBriefcase`,`hasBackup`,`hasShared`,`hasMusic`,`hasMusicPlayer`,`hasStreaming`,`hasSendToApp`,`hasTeamFolders`,`hasResellerCobranding`,`hasResellerWhiteLabel`,`uniqueId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
  }

  @Override public void bind(SupportSQLiteStatement stmt, Object o) {
    WhiteLabelFeatureDTO entity = (WhiteLabelFeatureDTO) o;
    // This value fills fk_account_id, the column the DAO later uses to match features to accounts.
    stmt.bindLong(1, entity.getUserAccountId());
    // Each of the eleven flags is stored as 1 or 0; the DAO reads any nonzero value back as true.
    final int _tmp = entity.getLoginPermitted() ? 1 : 0;
    stmt.bindLong(2, _tmp);
    final int _tmp_1 = entity.getHasBriefcase() ? 1 : 0;
    stmt.bindLong(3, _tmp_1);
    final int _tmp_2 = entity.getHasBackup() ? 1 : 0;
    stmt.bindLong(4, _tmp_2);
    final int _tmp_3 = entity.getHasShared() ? 1 : 0;
    stmt.bindLong(5, _tmp_3);
    final int _tmp_4 = entity.getHasMusic() ? 1 : 0;
    stmt.bindLong(6, _tmp_4);
    final int _tmp_5 = entity.getHasMusicPlayer() ? 1 : 0;
    stmt.bindLong(7, _tmp_5);
    final int _tmp_6 = entity.getHasStreaming() ? 1 : 0;
    stmt.bindLong(8, _tmp_6);
    final int _tmp_7 = entity.getHasSendToApp() ? 1 : 0;
    stmt.bindLong(9, _tmp_7);
    final int _tmp_8 = entity.getHasTeamFolders() ? 1 : 0;
    stmt.bindLong(10, _tmp_8);
    final int _tmp_9 = entity.getHasResellerCobranding() ? 1 : 0;
    stmt.bindLong(11, _tmp_9);
    final int _tmp_10 = entity.getHasResellerWhiteLabel() ? 1 : 0;
    stmt.bindLong(12, _tmp_10);
    // uniqueId is bound last, which matches the placeholder wrapped in nullif in the query.
    stmt.bindLong(13, entity.getUniqueId());
  }
}
