package app.devices2;

import v1.r_2;
import v1.w_2;

/**
 * This clears the active flag on all rows with the given client_id; the rows themselves are kept.
 */
public final class MarkInactiveStatement extends w_2 {
    public MarkInactiveStatement(r_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "UPDATE tbl_devices_list SET active = 0 where client_id=?";
    }
}
