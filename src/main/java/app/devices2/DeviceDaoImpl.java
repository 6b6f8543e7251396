/*
 * Implements DeviceDao for tbl_devices_list. The constructor builds one insertion adapter and
 * three shared statements, all on the same RoomDatabase. Each method wraps its work in a Callable
 * and hands it, with the caller's Continuation, to CoroutinesRoom.execute. getAll maps each cursor
 * row into a BackupSetDto, turning SQL NULL into null strings and stored 0/1 integers into
 * booleans. replaceAll only inserts or replaces the given rows and deletes none, so rows missing
 * from the list stay in the table. The three single-statement writes each borrow a shared
 * statement, bind at most one argument and return it in a finally block.
 */
package app.devices2;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.Unit;

import backup.dto.BackupSetDto;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each method runs its SQL through CoroutinesRoom on the RoomDatabase database, and every write runs inside a
 * begin/commit/end transaction.
 */
public final class DeviceDaoImpl implements DeviceDao {
    /**
     * Shared by every Callable, every transaction call and every helper statement below.
     */
    public final RoomDatabase __db;

    /**
     * Runs the INSERT OR REPLACE statement for replaceAll, once per list element.
     */
    public final DeviceInsertAdapter __insertAdapterOfBackupSetDto;

    /**
     * Shared across calls, so each use must be bracketed by acquire and release.
     */
    public final DeleteDeviceStatement __preparedStmtOfDeleteDevice;

    public final DeleteAllDevicesStatement __preparedStmtOfDeleteAll;

    public final MarkInactiveStatement __preparedStmtOfMarkInactive;

    /**
     * Building all helpers on the same database lets the transactions begun on __db cover the
     * writes they run.
     */
    public DeviceDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfBackupSetDto = new DeviceInsertAdapter(__db);
        this.__preparedStmtOfDeleteDevice = new DeleteDeviceStatement(__db);
        this.__preparedStmtOfDeleteAll = new DeleteAllDevicesStatement(__db);
        this.__preparedStmtOfMarkInactive = new MarkInactiveStatement(__db);
    }

    @Override
    public final Object getAll(Continuation<? super java.util.List<BackupSetDto>> continuation) {
        // Takes a pooled query object with zero bind arguments; it goes back to the pool in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_devices_list", 0);
        // This signal is passed to CoroutinesRoom.execute so a cancelled coroutine can abort the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false marks this read as work that needs no transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<java.util.List<BackupSetDto>>() {
            @Override
            public java.util.List<BackupSetDto> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Looks up each index once before the loop; getColumnIndexOrThrow throws if
                    // the SELECT * result lacks any of the thirteen named columns.
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
                    final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen");
                    final int _cursorIndexOfLastModifiedBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_backup");
                    final int _cursorIndexOfBackupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_position");
                    final int _cursorIndexOfBackupRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_remaining");
                    final int _cursorIndexOfBackupSize = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_size");
                    final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "client_type");
                    final int _cursorIndexOfNewClient = CursorUtil.getColumnIndexOrThrow(_cursor, "new_client");
                    final int _cursorIndexOfLiveClient = CursorUtil.getColumnIndexOrThrow(_cursor, "live_client");
                    // Sizes the list to the row count up front; an empty table gives an empty
                    // list, not null.
                    final java.util.List<BackupSetDto> _result = new java.util.ArrayList<BackupSetDto>(_cursor.getCount());
                    // The cursor starts before the first row, so this loop visits each row exactly
                    // once.
                    while (_cursor.moveToNext()) {
                        final BackupSetDto _item;
                        final String _tmpClientUniqueId;
                        // Checks nullable text columns with isNull first, so a SQL NULL reaches
                        // the DTO as null.
                        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                            _tmpClientUniqueId = null;
                        } else {
                            _tmpClientUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                        }
                        final String _tmpClientId;
                        if (_cursor.isNull(_cursorIndexOfClientId)) {
                            _tmpClientId = null;
                        } else {
                            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                        }
                        final String _tmpFileId;
                        if (_cursor.isNull(_cursorIndexOfFileId)) {
                            _tmpFileId = null;
                        } else {
                            _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final boolean _tmpActive;
                        final int _tmp;
                        // Any non-zero stored value reads as true, e.g. 1 gives true and 0 gives
                        // false.
                        _tmp = _cursor.getInt(_cursorIndexOfActive);
                        _tmpActive = _tmp != 0;
                        final String _tmpLastSeen;
                        if (_cursor.isNull(_cursorIndexOfLastSeen)) {
                            _tmpLastSeen = null;
                        } else {
                            _tmpLastSeen = _cursor.getString(_cursorIndexOfLastSeen);
                        }
                        final String _tmpLastModifiedBackup;
                        if (_cursor.isNull(_cursorIndexOfLastModifiedBackup)) {
                            _tmpLastModifiedBackup = null;
                        } else {
                            _tmpLastModifiedBackup = _cursor.getString(_cursorIndexOfLastModifiedBackup);
                        }
                        final long _tmpBackupPosition;
                        // Reads the three numeric backup columns as 64-bit values with no null
                        // check.
                        _tmpBackupPosition = _cursor.getLong(_cursorIndexOfBackupPosition);
                        final long _tmpBackupRemaining;
                        _tmpBackupRemaining = _cursor.getLong(_cursorIndexOfBackupRemaining);
                        final long _tmpBackupSize;
                        _tmpBackupSize = _cursor.getLong(_cursorIndexOfBackupSize);
                        final String _tmpClientType;
                        if (_cursor.isNull(_cursorIndexOfClientType)) {
                            _tmpClientType = null;
                        } else {
                            _tmpClientType = _cursor.getString(_cursorIndexOfClientType);
                        }
                        final boolean _tmpNewClient;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfNewClient);
                        _tmpNewClient = _tmp_1 != 0;
                        final boolean _tmpLiveClient;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfLiveClient);
                        _tmpLiveClient = _tmp_2 != 0;
                        // Passes arguments in the constructor's order; the unique_id column fills
                        // the clientUniqueId parameter.
                        _item = new BackupSetDto(_tmpClientUniqueId, _tmpClientId, _tmpFileId, _tmpName, _tmpActive, _tmpLastSeen, _tmpLastModifiedBackup, _tmpBackupPosition, _tmpBackupRemaining, _tmpBackupSize, _tmpClientType, _tmpNewClient, _tmpLiveClient);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor and then releases the query, even when mapping a row
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object replaceAll(final List<BackupSetDto> devices,
                             Continuation<? super Unit> continuation) {
        // true marks this as transactional work; the Callable still opens its own transaction
        // around the insert.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Runs the adapter's insert once per element; an empty list inserts nothing
                    // but still commits.
                    __insertAdapterOfBackupSetDto.insert(devices);
                    // Without this call, endTransaction rolls back. If insert throws partway,
                    // every row from this call is undone, so the list is written all or nothing.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteDevice(final String uniqueID, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Borrows the shared statement. Binding null makes the clause unique_id=NULL,
                // which matches no row, so a null id deletes nothing.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevice.acquire();
                if (uniqueID == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, uniqueID);
                }
                __db.beginTransaction();
                try {
                    // Ignores the affected-row count, so deleting an id that is not stored
                    // completes without error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Releases the statement after the transaction ends, so it goes back for reuse
                    // even when the delete fails.
                    __preparedStmtOfDeleteDevice.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object markInactive(final String clientID, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkInactive.acquire();
                // A null clientID makes the clause client_id=NULL, which matches no row, so
                // nothing is marked inactive.
                if (clientID == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, clientID);
                }
                __db.beginTransaction();
                try {
                    // Sets active to 0 on every row with this client_id, however many there are.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkInactive.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Binds nothing, because the DELETE text has no placeholders.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // Clears the whole table with one statement inside the transaction, so a
                    // failure leaves every row in place.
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
}
