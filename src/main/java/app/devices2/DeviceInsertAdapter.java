/*
 * Writes BackupSetDto objects into tbl_devices_list. EntityInsertionAdapter compiles the INSERT
 * text from createQuery and calls bind to fill its thirteen placeholders for each entity before
 * executing it. DeviceDaoImpl.replaceAll drives this inside its own transaction.
 */
package app.devices2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import backup.dto.BackupSetDto;

public final class DeviceInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that clashes on a unique constraint is deleted and the new row
        // inserted, so sending an existing device again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `tbl_devices_list` (`unique_id`,`client_id`,`file_id`,`name`,`active`,`last_seen`,`last_modified_backup`,`backup_position`,`backup_remaining`,`backup_size`,`client_type`,`new_client`,`live_client`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public DeviceInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    /**
     * The placeholder indexes are 1-based and must follow the column order in the INSERT text from
     * createQuery().
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        // Throws ClassCastException if the adapter is given anything other than a BackupSetDto.
        BackupSetDto entity = (BackupSetDto) object;
        // Binds each nullable string column as NULL explicitly, so bindString only ever gets a
        // non-null value.
        if (entity.clientUniqueId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.clientUniqueId);
        }
        if (entity.clientId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.clientId);
        }
        if (entity.fileId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.fileId);
        }
        if (entity.name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.name);
        }
        final int _tmp;
        // Stores the boolean as 1 or 0; getAll turns it back with != 0.
        _tmp = entity.active ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.lastSeen == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.lastSeen);
        }
        if (entity.lastModifiedBackup == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.lastModifiedBackup);
        }
        // Binds the three long fields directly, since they cannot be null.
        statement.bindLong(8, entity.backupPosition);
        statement.bindLong(9, entity.backupRemaining);
        statement.bindLong(10, entity.backupSize);
        if (entity.clientType == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.clientType);
        }
        final int _tmp_1;
        _tmp_1 = entity.newClient ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.liveClient ? 1 : 0;
        statement.bindLong(13, _tmp_2);
    }
}
