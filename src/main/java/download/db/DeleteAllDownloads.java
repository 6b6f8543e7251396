package download.db;

import v1.r_2;
import v1.w_2;

/**
 * Clears every download row; upload rows are kept.
 */
public final class DeleteAllDownloads extends w_2 {
    public DeleteAllDownloads(r_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM tbl_download_file_info";
    }
}
