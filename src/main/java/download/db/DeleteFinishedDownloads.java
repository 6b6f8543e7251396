package download.db;

import v1.r_2;
import v1.w_2;

public final class DeleteFinishedDownloads extends w_2 {
    public DeleteFinishedDownloads(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // The last clause removes every row with a follow-up action unless its status is
        // NOT_KNOWN, whatever its retry count.
        return "DELETE FROM tbl_download_file_info WHERE download_status = 'CANCELLED' OR download_status = 'COMPLETE' OR (post_download_action = 'NONE' AND download_status = 'FAILED' AND retry_count > ?) OR (post_download_action != 'NONE' AND download_status != 'NOT_KNOWN')";
    }
}
