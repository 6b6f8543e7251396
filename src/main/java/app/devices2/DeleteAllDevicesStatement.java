/*
 * Supplies the shared SQL that removes every row from tbl_devices_list, run by
 * DeviceDaoImpl.deleteAll between acquire and release.
 */
package app.devices2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllDevicesStatement extends SharedSQLiteStatement {
    public DeleteAllDevicesStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM tbl_devices_list";
    }
}
