package download.db;

import v1.r_2;
import v1.w_2;

public final class UpdateDownloadStatus extends w_2 {
    public UpdateDownloadStatus(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // The status is bound as plain text, so callers must pass the exact DownloadStatus name.
        return "UPDATE tbl_download_file_info set download_status = ? WHERE unique_id = ?";
    }
}
