/*
 * Implements BackupRunDao over a RoomDatabase, with each method handing a Callable to
 * CoroutinesRoom.execute so the database work runs on Room's executors. The read maps at most one
 * tbl_backup_run row into a BackupRunDTO, looking columns up by name. Each write borrows a
 * statement from its adapter, binds the DTO, executes the statement and releases it inside a
 * transaction. Both adapters are built once in the constructor and reused for every call.
 */
package app.backup;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.calrizo.backup.data.dto.BackupRunDTO;

import app.converter.UuidConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.UUID;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BackupRunDaoImpl implements BackupRunDao {
  /**
   * Passed to every CoroutinesRoom.execute call and used directly for queries and transactions
   * inside the callables.
   */
  public final RoomDatabase db;

  /**
   * Holds the INSERT OR REPLACE statement that insertRun borrows and releases on each call.
   */
  public final BackupRunInsertAdapter insertAdapter;

  /**
   * Holds the UPDATE OR IGNORE statement that updateRun borrows and releases on each call.
   */
  public final BackupRunUpdateAdapter updateAdapter;

  public BackupRunDaoImpl(RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new BackupRunInsertAdapter(db);
    this.updateAdapter = new BackupRunUpdateAdapter(db);
    new BackupRunDeleteQuery(db);
  }

  @Override
  public Object getLatestCompletedRun(Continuation<? super BackupRunDTO> continuation) {
    // Only runs with completed_time above zero count, so a run stored with 0 or a negative time is
    // never returned. When several runs share the top completed_time, SQLite decides which one
    // comes back.
    final String _sql = "SELECT * FROM tbl_backup_run\n"
        + "WHERE completed_time > 0\n"
        + "ORDER BY completed_time DESC\n"
        + "LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to execute so that cancelling the calling coroutine can also cancel the running
    // query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means the callable is not wrapped in a transaction; a single SELECT needs none.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<BackupRunDTO>() {
      @Override
      public BackupRunDTO call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          // Each lookup throws IllegalArgumentException if the column is absent from the result,
          // so a schema missing any of these columns fails before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_work_id");
          final int _cursorIndexOfBackupCompleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_status");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfStatusMessageResId = CursorUtil.getColumnIndexOrThrow(_cursor, "status_message_res");
          final int _cursorIndexOfSkippedFilesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped_files");
          final BackupRunDTO _result;
          // moveToFirst is false for an empty result, so when no completed run exists the method
          // returns null rather than throwing.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final UUID _tmpUniqueId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUniqueId);
            }
            UuidConverter cov = UuidConverter.INSTANCE;
            // A NULL column gives a null UUID. Text goes through UUID.fromString, which throws
            // IllegalArgumentException for text not in UUID form.
            _tmpUniqueId = _tmp == null ? null : UUID.fromString(_tmp);
            final long _tmpCompletedTime;
            _tmpCompletedTime = _cursor.getLong(_cursorIndexOfBackupCompleteTime);
            final String _tmpType;
            // backup_type may be NULL; both adapters bind SQL NULL when the DTO's type is null.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            final int _tmpStatusMessageResId;
            _tmpStatusMessageResId = _cursor.getInt(_cursorIndexOfStatusMessageResId);
            final int _tmpSkippedFilesCount;
            _tmpSkippedFilesCount = _cursor.getInt(_cursorIndexOfSkippedFilesCount);
            _result = new BackupRunDTO(_tmpId,_tmpUniqueId,_tmpCompletedTime,_tmpType,_tmpStatus,_tmpErrorCode,_tmpStatusMessageResId,_tmpSkippedFilesCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs even when mapping throws: the cursor is closed and the statement goes back to
          // Room's shared pool, so it must not be used after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateRun(final BackupRunDTO backupRunDTO,
      Continuation<? super Unit> continuation) {
    // true asks Room to run the callable in its transaction context, which matches the explicit
    // transaction below.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begins a transaction; the statement is only committed once setTransactionSuccessful()
        // marks success, and endTransaction() always ends the transaction.
        db.beginTransaction();
        try {
          final BackupRunUpdateAdapter adapter = updateAdapter;
          final SupportSQLiteStatement statement = adapter.acquire();
          try {
            adapter.bind(statement, backupRunDTO);
            // The affected-row count is discarded. With WHERE id = ?, a DTO whose id matches no
            // row changes nothing and raises no error.
            statement.executeUpdateDelete();
          } finally {
            // Hands the statement back to the adapter for reuse whether or not the update threw.
            adapter.release(statement);
          }
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertRun(final BackupRunDTO backupRunDTO,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Follows the same transaction pattern as updateRun: if binding or the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        db.beginTransaction();
        try {
          final BackupRunInsertAdapter adapter = insertAdapter;
          final SupportSQLiteStatement statement = adapter.acquire();
          long _result;
          try {
            adapter.bind(statement, backupRunDTO);
            // executeInsert returns the row ID of the inserted row, or -1 if the insert failed;
            // with an id of 0 this is the new ID that SQLite assigned.
            _result = statement.executeInsert();
          } finally {
            adapter.release(statement);
          }
          db.setTransactionSuccessful();
          // The long is boxed to Long to serve as the Callable's result.
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

}
