package app.devices2;

import v1.r_2;
import v1.w_2;

/**
 * This deletes every row in the table; it has no parameters.
 */
public final class DeleteAllDevicesStatement extends w_2 {
    public DeleteAllDevicesStatement(r_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "DELETE FROM tbl_devices_list";
    }
}
