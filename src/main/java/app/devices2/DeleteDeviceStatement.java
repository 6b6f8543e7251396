package app.devices2;

import v1.r_2;
import v1.w_2;

/**
 * This deletes the single device row whose unique_id equals the bound parameter 1.
 */
public final class DeleteDeviceStatement extends w_2 {
    public DeleteDeviceStatement(r_2 db) {
        super(db);
    }

    @Override
    public String b() {
        return "DELETE FROM tbl_devices_list WHERE unique_id=?";
    }
}
