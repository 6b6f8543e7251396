/*
 * Checks whether every content URI in a ClipData is below 2.5 GiB. Each item's size comes from a
 * content resolver query for the display name and size columns, using the context held by
 * FileUploadLauncher.appContext, and the first file at or over the limit ends the check with
 * false.
 */
package app.files;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Body of SyncUtils.areFileSizesWithinLimits: callers run it on the IO dispatcher, as the
 * suspend function did.
 */
public final class FileSizeLimitCheck {
    public final ClipData clipData;

    public FileSizeLimitCheck(ClipData clipData) {
        this.clipData = clipData;
    }

    public final boolean isWithinLimits() {
        ClipData clipData = this.clipData;
        int itemCount = clipData.getItemCount();
        for (int index = 0; index < itemCount; index++) {
            ClipData.Item itemAt = clipData.getItemAt(index);
            Uri uri = itemAt.getUri();
            // Items without a URI, such as text-only clip items, are skipped and cannot fail the
            // check.
            if (uri != null) {
                ContentResolver contentResolver = ((Context) FileUploadLauncher.appContext.getValue()).getContentResolver();
                xi.e0_2.i(contentResolver, "context.contentResolver");
                Cursor query = contentResolver.query(uri, new String[]{"_display_name", "_size"}, (String) null, (String[]) null, (String) null);
                // A null cursor, or one with no rows, counts as within the limit.
                if (query != null) {
                    boolean exceedsLimit;
                    try {
                        // 2.5 GiB is the largest file size allowed
                        exceedsLimit = query.moveToFirst() && query.getLong(1) >= 2684354560L;
                    } finally {
                        // Runs even when reading throws, so the cursor is closed before any early
                        // return.
                        query.close();
                    }
                    if (exceedsLimit) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

}
