/*
 * Suspending update that clears the uploaded-file details on the entity's media row:
 * uploaded_file_name, uploaded_file_size and uploaded_file_id are each set to SQL NULL and handed
 * to updateMediaRow with the entity's media id. create copies the helper and entity into a fresh
 * instance for a new continuation, and invoke builds that copy and runs it at once with Unit.
 */
package backup.legacy;

import aa.b_2;

import android.content.ContentValues;

import com.calrizo.backup.domain.entity.BackupUploadFileEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calrizo.backup.data.legacy.LegacyBackupCrudHelper$updateMediaRowAfterFailure$2", f = "LegacyBackupCrudHelper.kt", l = {}, m = "invokeSuspend")
public final class UpdateMediaRowAfterFailureContinuation extends SuspendLambda implements Function2 {
    public final LegacyBackupCrudHelper helper;
    public final BackupUploadFileEntity entity;

    public UpdateMediaRowAfterFailureContinuation(LegacyBackupCrudHelper helper, BackupUploadFileEntity entity, Continuation<? super UpdateMediaRowAfterFailureContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.helper = helper;
        this.entity = entity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateMediaRowAfterFailureContinuation(helper, entity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateMediaRowAfterFailureContinuation) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        b_2.E0($result);
        ContentValues values = new ContentValues();
        // putNull keeps each key with a null value, which differs from leaving the key out of the
        // values.
        values.putNull("uploaded_file_name");
        values.putNull("uploaded_file_size");
        values.putNull("uploaded_file_id");
        LegacyBackupCrudHelper.updateMediaRow(helper, values, entity.getMediaId());
        return Unit.INSTANCE;
    }
}
