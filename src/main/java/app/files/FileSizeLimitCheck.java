package app.files;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

@ii.e(c = "com.calrizo.core.utils.SyncUtils$areFileSizesWithinLimits$2", f = "SyncUtils.kt", l = {}, m = "invokeSuspend")
public final class FileSizeLimitCheck extends ii.h_2 implements ni.p {
    public final ClipData clipData;

    public FileSizeLimitCheck(ClipData clipData, gi.d_2<? super FileSizeLimitCheck> continuation) {
        super(2, (gi.d_2) continuation);
        this.clipData = clipData;
    }

    // Returns false as soon as any shared URI has a size at or above the limit, and true
    // otherwise.
    @Override
    public final Object invokeSuspend(Object obj) {
        aa.b_2.E0(obj);
        ClipData clipData = this.clipData;
        int itemCount = clipData.getItemCount();
        for (int index = 0; index < itemCount; index++) {
            ClipData.Item itemAt = clipData.getItemAt(index);
            Uri uri = itemAt.getUri();
            // Items that carry text instead of a URI are skipped, so they never count against the
            // limit.
            if (uri != null) {
                ContentResolver contentResolver = ((Context) FileUploadLauncher.appContext.getValue()).getContentResolver();
                xi.e0_2.i(contentResolver, "context.contentResolver");
                Cursor query = contentResolver.query(uri, new String[]{"_display_name", "_size"}, (String) null, (String[]) null, (String) null);
                // A provider that returns no cursor lets the item pass unchecked.
                if (query != null) {
                    boolean exceedsLimit;
                    try {
                        query.moveToFirst();
                        // 2.5 GiB is the largest file size allowed
                        exceedsLimit = query.getLong(1) >= 2684354560L;
                    } catch (Throwable th) {
                        // The cursor is closed on both the error path and the normal path.
                        aa.b_2.K(query, th);
                        throw th;
                    }
                    aa.b_2.K(query, (Throwable) null);
                    if (exceedsLimit) {
                        return Boolean.FALSE;
                    }
                }
            }
        }
        return Boolean.TRUE;
    }

    @Override
    public final gi.d_2<di.j_2> create(Object obj, gi.d_2<?> continuation) {
        return (gi.d_2<di.j_2>) (gi.d_2) new FileSizeLimitCheck(this.clipData, (gi.d_2) continuation);
    }

    @Override
    public final Object k(Object coroutineScope, Object continuation) {
        return ((FileSizeLimitCheck) (Object) create((xi.c0_2) coroutineScope, (gi.d_2) continuation)).invokeSuspend(di.j_2.a);
    }
}
