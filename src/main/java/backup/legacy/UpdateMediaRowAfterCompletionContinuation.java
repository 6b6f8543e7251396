/*
 * Suspending update that records a finished upload on one media row: it puts the captured
 * uploaded_file_id and uploaded_file_size into the values and passes them, with mediaId, to
 * updateMediaRow. Only these two columns are placed in the values. create copies all four captured
 * values into a fresh instance for a new continuation, and invoke builds that copy and runs it at
 * once with Unit.
 */
package backup.legacy;

import aa.b_2;

import android.content.ContentValues;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calrizo.backup.data.legacy.LegacyBackupCrudHelper$updateMediaRowAfterCompletion$2", f = "LegacyBackupCrudHelper.kt", l = {}, m = "invokeSuspend")
public final class UpdateMediaRowAfterCompletionContinuation extends SuspendLambda implements Function2 {
    public final String uploadedFileId;
    public final long uploadedFileSize;
    public final LegacyBackupCrudHelper helper;
    public final long mediaId;

    public UpdateMediaRowAfterCompletionContinuation(String uploadedFileId, long uploadedFileSize, LegacyBackupCrudHelper helper, long mediaId, Continuation<? super UpdateMediaRowAfterCompletionContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.uploadedFileId = uploadedFileId;
        this.uploadedFileSize = uploadedFileSize;
        this.helper = helper;
        this.mediaId = mediaId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateMediaRowAfterCompletionContinuation(uploadedFileId, uploadedFileSize, helper, mediaId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateMediaRowAfterCompletionContinuation) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        b_2.E0($result);
        ContentValues values = new ContentValues();
        values.put("uploaded_file_id", uploadedFileId);
        // The size is stored as a Long, so values above the int range keep their full width.
        values.put("uploaded_file_size", Long.valueOf(uploadedFileSize));
        LegacyBackupCrudHelper.updateMediaRow(helper, values, mediaId);
        return Unit.INSTANCE;
    }
}
