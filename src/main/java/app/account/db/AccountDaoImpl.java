/*
 * Room data access for accounts and their white label features, implementing the AccountDao
 * suspend contract. Each public method wraps its work in CoroutinesRoom.execute, which runs a
 * Callable on Room's transaction executor and resumes the continuation with its result. Writes go
 * through the two insertion adapters and the shared delete statement, all built once in the
 * constructor against the same RoomDatabase. The read runs in two steps: getAccountWithFeatures
 * collects the account ids from its cursor, the relationship loader fills a LongSparseArray with
 * feature rows for those ids, and the read then pairs the account with its entry.
 */
package app.account.db;

import a9.c0_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.calrizo.authentication.data.dto.AccountResponseDTO;
import com.calrizo.authentication.data.dto.AccountWithWhitelabelFeatures;
import com.calrizo.authentication.data.dto.WhiteLabelFeatureDTO;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.collection.LongSparseArray;

import java.util.Map;
import java.util.concurrent.Callable;

import serialization.MapJsonConverter;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AccountDaoImpl implements AccountDao {
  /**
   * The one database every adapter, statement and query of this DAO runs against; the transactions
   * opened here wrap each adapter call.
   */
  public final RoomDatabase __db;

  /**
   * Both insertion adapters and the delete statement are built once per DAO, so their compiled
   * statements can be reused across calls instead of being recompiled.
   */
  public final AccountInsertionAdapter __insertionAdapterOfAccountResponseDTO;

  public final WhiteLabelFeatureInsertionAdapter __insertionAdapterOfWhiteLabelFeatureDTO;

  public final AccountDeleteAllQuery __preparedStmtOfDeleteAll;

  public AccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountResponseDTO = new AccountInsertionAdapter(__db);
    this.__insertionAdapterOfWhiteLabelFeatureDTO = new WhiteLabelFeatureInsertionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new AccountDeleteAllQuery(__db);
  }

  @Override
  public Object insertAccount(final AccountResponseDTO account,
      final Continuation<? super Unit> continuation) {
    // true marks the work as transactional, so Room dispatches it on its transaction executor; the
    // call suspends until the Callable returns Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back; after the return, finally still ends the transaction.
        __db.beginTransaction();
        try {
          // The adapter's INSERT OR REPLACE replaces a row that conflicts on a unique key instead
          // of adding a duplicate.
          __insertionAdapterOfAccountResponseDTO.insert(account);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertWhiteLabelFeature(final WhiteLabelFeatureDTO feature,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same transaction pattern as insertAccount; the adapter inserts a uniqueId of 0 as
          // NULL.
          __insertionAdapterOfWhiteLabelFeatureDTO.insert(feature);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and handed back in finally after
        // endTransaction, so it returns for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Clears every account row; this statement does not touch tbl_white_label_features.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAccountWithFeatures(final int id,
      final Continuation<? super AccountWithWhitelabelFeatures> continuation) {
    final String _sql = "SELECT * FROM tbl_account_basic_info where id = ?";
    // The query is pooled by argument count; it is bound here, outside the Callable, and released
    // in the cursor's finally once the read ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is index 1, and the int id is bound as a long.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Reading inside a transaction lets the account query and the features query in the
    // relationship loader see the same database state.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<AccountWithWhitelabelFeatures>() {
      @Override
      public AccountWithWhitelabelFeatures call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Each lookup throws if the result lacks that column, so a table without any of these
            // twelve columns fails before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfSubDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "subDomain");
            int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            int _cursorIndexOfBriefcaseRootId = CursorUtil.getColumnIndexOrThrow(_cursor, "briefcaseRootId");
            int _cursorIndexOfLastAuthenticatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAuthenticatedTime");
            int _cursorIndexOfBrandStrings = CursorUtil.getColumnIndexOrThrow(_cursor, "brandStrings");
            int _cursorIndexOfHasBillingDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBillingDetails");
            // Keys are the account ids of the returned rows; values start as null and are filled
            // by the relationship loader.
            final LongSparseArray<WhiteLabelFeatureDTO> _collectionBriefcaseFeatures = new LongSparseArray<WhiteLabelFeatureDTO>();
            // This first pass only gathers ids, so that all features can be fetched in one batch
            // before any object is built.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionBriefcaseFeatures.put(_tmpKey, null);
            }
            // Rewinds to before the first row, because the id scan left the cursor past the end.
            _cursor.moveToPosition(-1);
            // After this call each key maps to its feature row, or stays null when the account has
            // none.
            __fetchRelationshipwhiteLabelFeaturesAsWhiteLabelFeatureDTO(_collectionBriefcaseFeatures);
            final AccountWithWhitelabelFeatures _result;
            // Only the first row becomes the result; with no matching row the method returns null
            // rather than a wrapper holding nulls.
            if (_cursor.moveToFirst()) {
              final AccountResponseDTO _tmpAccount;
              // The account is null only when all twelve columns are NULL; a single non-null
              // column yields an object, with any NULL text columns read as null.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfSubDomain) && _cursor.isNull(_cursorIndexOfBrandId) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfBriefcaseRootId) && _cursor.isNull(_cursorIndexOfLastAuthenticatedTime) && _cursor.isNull(_cursorIndexOfBrandStrings) && _cursor.isNull(_cursorIndexOfHasBillingDetails))) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                  _tmpFirstName = null;
                } else {
                  _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                  _tmpLastName = null;
                } else {
                  _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final String _tmpSubDomain;
                if (_cursor.isNull(_cursorIndexOfSubDomain)) {
                  _tmpSubDomain = null;
                } else {
                  _tmpSubDomain = _cursor.getString(_cursorIndexOfSubDomain);
                }
                final int _tmpBrandId;
                _tmpBrandId = _cursor.getInt(_cursorIndexOfBrandId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpUsername;
                if (_cursor.isNull(_cursorIndexOfUsername)) {
                  _tmpUsername = null;
                } else {
                  _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                }
                final String _tmpBriefcaseRootId;
                if (_cursor.isNull(_cursorIndexOfBriefcaseRootId)) {
                  _tmpBriefcaseRootId = null;
                } else {
                  _tmpBriefcaseRootId = _cursor.getString(_cursorIndexOfBriefcaseRootId);
                }
                final long _tmpLastAuthenticatedTime;
                _tmpLastAuthenticatedTime = _cursor.getLong(_cursorIndexOfLastAuthenticatedTime);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfBrandStrings)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfBrandStrings);
                }
                final Map<String, String> _tmpBrandStrings;
                // The column holds JSON text that is turned back into a map; a NULL column is
                // passed to the converter as null.
                _tmpBrandStrings = MapJsonConverter.INSTANCE.fromJson(_tmp);
                final boolean _tmpHasBillingDetails;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasBillingDetails);
                // Booleans are stored as integers, so any nonzero value, 2 as well as 1, reads as
                // true.
                _tmpHasBillingDetails = _tmp_1 != 0;
                _tmpAccount = new AccountResponseDTO(_tmpId,_tmpFirstName,_tmpLastName,_tmpType,_tmpSubDomain,_tmpBrandId,_tmpStatus,_tmpUsername,_tmpBriefcaseRootId,_tmpLastAuthenticatedTime,_tmpBrandStrings,_tmpHasBillingDetails);
              } else {
                _tmpAccount = null;
              }
              final WhiteLabelFeatureDTO _tmpWhiteLabelFeatures;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // Features are matched by the same id column used as the key in the first pass; the
              // wrapper holds null features when none were found.
              _tmpWhiteLabelFeatures = _collectionBriefcaseFeatures.get(_tmpKey_1, null);
              _result = new AccountWithWhitelabelFeatures(_tmpAccount,_tmpWhiteLabelFeatures);
            } else {
              _result = null;
            }
            // The transaction is marked successful even when the result is null, since the read
            // itself did not fail.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Fills the map, keyed by account id, with the white label features of each account,
   * querying in chunks of at most 999 ids.
   */
  public final void __fetchRelationshipwhiteLabelFeaturesAsWhiteLabelFeatureDTO(
      final LongSparseArray<WhiteLabelFeatureDTO> _map) {
    // An empty map means there are no ids to look up, so no query runs.
    if (_map.isEmpty()) {
      return;
    }
    // Chunks of 999 keep each IN list within SQLite's default limit on bound variables. For
    // example, 2500 ids are split into 999, 999 and 502, each loaded by a recursive call and
    // copied back into the caller's map.
    if (_map.size() > 999) {
      LongSparseArray<WhiteLabelFeatureDTO> _tmpInnerMap = new LongSparseArray<WhiteLabelFeatureDTO>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only keys matter in a chunk; the recursive call fills in the values.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipwhiteLabelFeaturesAsWhiteLabelFeatureDTO(_tmpInnerMap);
          // putAll writes the chunk's features over the null entries of the full map; ids with no
          // feature row keep null.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<WhiteLabelFeatureDTO>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; this step is skipped when the size is an exact multiple of
      // 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipwhiteLabelFeaturesAsWhiteLabelFeatureDTO(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = c0_2.l("SELECT `fk_account_id`,`loginPermitted`,`hasBriefcase`,`hasBackup`,`hasShared`,`hasMusic`,`hasMusicPlayer`,`hasStreaming`,`hasSendToApp`,`hasTeamFolders`,`hasResellerCobranding`,`hasResellerWhiteLabel`,`uniqueId` FROM `tbl_white_label_features` WHERE `fk_account_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder is appended per key, so with 3 ids the finished SQL ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes start at 1 and follow the key order of the sparse array.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // false: this cursor is read once, in order, so no copy is asked for.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "fk_account_id");
      // If the key column is missing, every value in the map stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the order of the SELECT list above, so reordering that list
      // requires changing these indexes.
      final int _cursorIndexOfUserAccountId = 0;
      final int _cursorIndexOfLoginPermitted = 1;
      final int _cursorIndexOfHasBriefcase = 2;
      final int _cursorIndexOfHasBackup = 3;
      final int _cursorIndexOfHasShared = 4;
      final int _cursorIndexOfHasMusic = 5;
      final int _cursorIndexOfHasMusicPlayer = 6;
      final int _cursorIndexOfHasStreaming = 7;
      final int _cursorIndexOfHasSendToApp = 8;
      final int _cursorIndexOfHasTeamFolders = 9;
      final int _cursorIndexOfHasResellerCobranding = 10;
      final int _cursorIndexOfHasResellerWhiteLabel = 11;
      final int _cursorIndexOfUniqueId = 12;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for ids that are not in the map are skipped.
        if (_map.containsKey(_tmpKey)) {
          final WhiteLabelFeatureDTO _item_1;
          final int _tmpUserAccountId;
          // The account id comes from column 0, which is fk_account_id itself.
          _tmpUserAccountId = _cursor.getInt(_cursorIndexOfUserAccountId);
          final boolean _tmpLoginPermitted;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfLoginPermitted);
          _tmpLoginPermitted = _tmp != 0;
          final boolean _tmpHasBriefcase;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasBriefcase);
          _tmpHasBriefcase = _tmp_1 != 0;
          final boolean _tmpHasBackup;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasBackup);
          _tmpHasBackup = _tmp_2 != 0;
          final boolean _tmpHasShared;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasShared);
          _tmpHasShared = _tmp_3 != 0;
          final boolean _tmpHasMusic;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasMusic);
          _tmpHasMusic = _tmp_4 != 0;
          final boolean _tmpHasMusicPlayer;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfHasMusicPlayer);
          _tmpHasMusicPlayer = _tmp_5 != 0;
          final boolean _tmpHasStreaming;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfHasStreaming);
          _tmpHasStreaming = _tmp_6 != 0;
          final boolean _tmpHasSendToApp;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfHasSendToApp);
          _tmpHasSendToApp = _tmp_7 != 0;
          final boolean _tmpHasTeamFolders;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfHasTeamFolders);
          _tmpHasTeamFolders = _tmp_8 != 0;
          final boolean _tmpHasResellerCobranding;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfHasResellerCobranding);
          _tmpHasResellerCobranding = _tmp_9 != 0;
          final boolean _tmpHasResellerWhiteLabel;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfHasResellerWhiteLabel);
          _tmpHasResellerWhiteLabel = _tmp_10 != 0;
          _item_1 = new WhiteLabelFeatureDTO(_tmpUserAccountId,_tmpLoginPermitted,_tmpHasBriefcase,_tmpHasBackup,_tmpHasShared,_tmpHasMusic,_tmpHasMusicPlayer,_tmpHasStreaming,_tmpHasSendToApp,_tmpHasTeamFolders,_tmpHasResellerCobranding,_tmpHasResellerWhiteLabel);
          final int _tmpUniqueId;
          _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
          // uniqueId is not a constructor argument, so it is set after construction.
          _item_1.setUniqueId(_tmpUniqueId);
          // When several rows share one fk_account_id, each one overwrites the previous, so the
          // map keeps the last row read.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed even when reading a row throws.
      _cursor.close();
    }
  }
}
