/*
 * Supplies the shared SQL that deletes the tbl_devices_list rows whose unique_id equals the single
 * bound value.
 */
package app.devices2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDeviceStatement extends SharedSQLiteStatement {
    public DeleteDeviceStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM tbl_devices_list WHERE unique_id=?";
    }
}
