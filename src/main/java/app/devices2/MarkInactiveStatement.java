package app.devices2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * This clears the active flag on all rows with the given client_id; the rows themselves are kept.
 */
public final class MarkInactiveStatement extends SharedSQLiteStatement {
    public MarkInactiveStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "UPDATE tbl_devices_list SET active = 0 where client_id=?";
    }
}
