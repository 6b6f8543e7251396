package app.devices2;

import android.database.Cursor;
import android.os.CancellationSignal;

import di.Unit;

import backup.dto.BackupSetDto;

import gi.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

import v1.i_2;
import v1.r_2;
import v1.t_2;

import x1.b_2;
import x1.c_2;

import z1.f_2;

/**
 * Each method runs its SQL through i_2 on the r_2 database, and every write runs inside a
 * begin/commit/end transaction.
 */
public final class DeviceDaoImpl implements DeviceDao {
    public final r_2 __db;

    public final DeviceInsertAdapter __insertAdapterOfBackupSetDto;

    public final DeleteDeviceStatement __preparedStmtOfDeleteDevice;

    public final DeleteAllDevicesStatement __preparedStmtOfDeleteAll;

    public final MarkInactiveStatement __preparedStmtOfMarkInactive;

    /**
     * The insert adapter and the three prepared statements are created once here and reused for
     * every call on this instance.
     */
    public DeviceDaoImpl(final r_2 __db) {
        this.__db = __db;
        this.__insertAdapterOfBackupSetDto = new DeviceInsertAdapter(__db);
        this.__preparedStmtOfDeleteDevice = new DeleteDeviceStatement(__db);
        this.__preparedStmtOfDeleteAll = new DeleteAllDevicesStatement(__db);
        this.__preparedStmtOfMarkInactive = new MarkInactiveStatement(__db);
    }

    @Override
    public final Object getAll(Continuation<? super java.util.List<BackupSetDto>> continuation) {
        // The query has no bind arguments, so the statement is acquired with zero parameters and
        // released in the finally block.
        final t_2 _statement = t_2.d("SELECT * FROM tbl_devices_list", 0);
        // This signal is passed to i_2 so a cancelled coroutine can abort the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return i_2.b(__db, false, _cancellationSignal, new Callable<java.util.List<BackupSetDto>>() {
            @Override
            public java.util.List<BackupSetDto> call() {
                final Cursor _cursor = c_2.c(__db, _statement, false);
                try {
                    // Columns are looked up by name, so this works whatever the column order is in
                    // the table.
                    final int _cursorIndexOfUniqueId = b_2.b(_cursor, "unique_id");
                    final int _cursorIndexOfClientId = b_2.b(_cursor, "client_id");
                    final int _cursorIndexOfFileId = b_2.b(_cursor, "file_id");
                    final int _cursorIndexOfName = b_2.b(_cursor, "name");
                    final int _cursorIndexOfActive = b_2.b(_cursor, "active");
                    final int _cursorIndexOfLastSeen = b_2.b(_cursor, "last_seen");
                    final int _cursorIndexOfLastModifiedBackup = b_2.b(_cursor, "last_modified_backup");
                    final int _cursorIndexOfBackupPosition = b_2.b(_cursor, "backup_position");
                    final int _cursorIndexOfBackupRemaining = b_2.b(_cursor, "backup_remaining");
                    final int _cursorIndexOfBackupSize = b_2.b(_cursor, "backup_size");
                    final int _cursorIndexOfClientType = b_2.b(_cursor, "client_type");
                    final int _cursorIndexOfNewClient = b_2.b(_cursor, "new_client");
                    final int _cursorIndexOfLiveClient = b_2.b(_cursor, "live_client");
                    // The list is presized to the row count; an empty table gives an empty list,
                    // never null.
                    final java.util.List<BackupSetDto> _result = new java.util.ArrayList<BackupSetDto>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BackupSetDto _item;
                        final String _tmpClientUniqueId;
                        // The text columns map SQL NULL to a null field, so callers must handle
                        // null strings.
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
                        // Booleans are stored as integers, and any nonzero value reads as true.
                        final boolean _tmpActive;
                        final int _tmp;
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
                        // The long columns are read without a null check, so a NULL here reads as
                        // 0.
                        final long _tmpBackupPosition;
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
                        // The constructor arguments must stay in this order to match the
                        // BackupSetDto constructor.
                        _item = new BackupSetDto(_tmpClientUniqueId, _tmpClientId, _tmpFileId, _tmpName, _tmpActive, _tmpLastSeen, _tmpLastModifiedBackup, _tmpBackupPosition, _tmpBackupRemaining, _tmpBackupSize, _tmpClientType, _tmpNewClient, _tmpLiveClient);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.e();
                }
            }
        }, continuation);
    }

    /**
     * Despite its name, this only upserts the given rows through INSERT OR REPLACE. Rows whose
     * keys are not in the list stay in the table.
     */
    @Override
    public final Object replaceAll(final List<BackupSetDto> devices,
                             Continuation<? super Unit> continuation) {
        return i_2.a(__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Running all inserts in one transaction makes the batch all-or-nothing, and it
                // commits once instead of once per row.
                __db.c();
                try {
                    __insertAdapterOfBackupSetDto.e(devices);
                    // This marks the transaction as successful. If an insert throws, this line is
                    // skipped and ending the transaction discards the batch.
                    __db.q();
                    return Unit.INSTANCE;
                } finally {
                    __db.l();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteDevice(final String uniqueID, Continuation<? super Unit> continuation) {
        return i_2.a(__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                final f_2 _stmt = __preparedStmtOfDeleteDevice.a();
                // A null id is bound as SQL NULL, and "unique_id=NULL" matches no row, so a null
                // id deletes nothing.
                if (uniqueID == null) {
                    _stmt.x(1);
                } else {
                    _stmt.q(1, uniqueID);
                }
                __db.c();
                try {
                    _stmt.s();
                    __db.q();
                    return Unit.INSTANCE;
                } finally {
                    __db.l();
                    // The prepared statement goes back to its holder only after the transaction
                    // ends, so it can be reused later.
                    __preparedStmtOfDeleteDevice.c(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public final Object markInactive(final String clientID, Continuation<? super Unit> continuation) {
        return i_2.a(__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                final f_2 _stmt = __preparedStmtOfMarkInactive.a();
                // As in deleteDevice, a null client id binds NULL and updates no rows.
                if (clientID == null) {
                    _stmt.x(1);
                } else {
                    _stmt.q(1, clientID);
                }
                __db.c();
                try {
                    _stmt.s();
                    __db.q();
                    return Unit.INSTANCE;
                } finally {
                    __db.l();
                    __preparedStmtOfMarkInactive.c(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * This removes every row in the table in a single transaction.
     */
    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return i_2.a(__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                final f_2 _stmt = __preparedStmtOfDeleteAll.a();
                __db.c();
                try {
                    _stmt.s();
                    __db.q();
                    return Unit.INSTANCE;
                } finally {
                    __db.l();
                    __preparedStmtOfDeleteAll.c(_stmt);
                }
            }
        }, continuation);
    }
}
