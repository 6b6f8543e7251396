package download.db;

import v1.r_2;
import v1.w_2;

/**
 * Placeholders in order: new status text, file uri, group id.
 */
public final class UpdateUploadSyncStatus extends w_2 {
    public UpdateUploadSyncStatus(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE tbl_file_uploads SET sync_status = ? WHERE file_uri = ? AND group_id = ?";
    }
}
