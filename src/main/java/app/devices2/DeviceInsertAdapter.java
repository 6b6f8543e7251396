package app.devices2;

import v1.m_2;
import v1.r_2;

import z1.f_2;

import backup.dto.BackupSetDto;

/**
 * This upserts one row per BackupSetDto; a row whose unique id already exists is replaced as a
 * whole.
 */
public final class DeviceInsertAdapter extends m_2 {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `tbl_devices_list` (`unique_id`,`client_id`,`file_id`,`name`,`active`,`last_seen`,`last_modified_backup`,`backup_position`,`backup_remaining`,`backup_size`,`client_type`,`new_client`,`live_client`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public DeviceInsertAdapter(r_2 __db) {
        super(__db);
    }

    /**
     * The placeholder indexes are 1-based and must follow the column order in the INSERT text from
     * b().
     */
    @Override
    public final void d(f_2 statement, Object object) {
        BackupSetDto entity = (BackupSetDto) object;
        if (entity.clientUniqueId == null) {
            statement.x(1);
        } else {
            statement.q(1, entity.clientUniqueId);
        }
        if (entity.clientId == null) {
            statement.x(2);
        } else {
            statement.q(2, entity.clientId);
        }
        if (entity.fileId == null) {
            statement.x(3);
        } else {
            statement.q(3, entity.fileId);
        }
        if (entity.name == null) {
            statement.x(4);
        } else {
            statement.q(4, entity.name);
        }
        // Booleans are written as 1 or 0, which getAll reads back as "nonzero is true".
        final int _tmp;
        _tmp = entity.active ? 1 : 0;
        statement.J(5, _tmp);
        if (entity.lastSeen == null) {
            statement.x(6);
        } else {
            statement.q(6, entity.lastSeen);
        }
        if (entity.lastModifiedBackup == null) {
            statement.x(7);
        } else {
            statement.q(7, entity.lastModifiedBackup);
        }
        // The long fields are bound directly and never as NULL.
        statement.J(8, entity.backupPosition);
        statement.J(9, entity.backupRemaining);
        statement.J(10, entity.backupSize);
        if (entity.clientType == null) {
            statement.x(11);
        } else {
            statement.q(11, entity.clientType);
        }
        final int _tmp_1;
        _tmp_1 = entity.newClient ? 1 : 0;
        statement.J(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.liveClient ? 1 : 0;
        statement.J(13, _tmp_2);
    }
}
