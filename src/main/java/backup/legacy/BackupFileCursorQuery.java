/*
 * Suspending query for the upload record of one media item: it reads the modified date, size and
 * uploaded-file columns from media_files where media_uri equals the entity's URI, and returns the
 * cursor still open. create makes a fresh copy bound to the same helper and entity for a new
 * continuation, ignoring its first argument, and invoke builds that copy and runs its body
 * straight away with Unit.
 */
package backup.legacy;

import aa.b_2;

import com.calrizo.backup.domain.entity.BackupUploadFileEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calrizo.backup.data.legacy.LegacyBackupCrudHelper$getBackupFileCursor$2", f = "LegacyBackupCrudHelper.kt", l = {}, m = "invokeSuspend")
public final class BackupFileCursorQuery extends SuspendLambda implements Function2 {
    public final LegacyBackupCrudHelper helper;
    public final BackupUploadFileEntity entity;

    public BackupFileCursorQuery(LegacyBackupCrudHelper helper, BackupUploadFileEntity entity, Continuation<? super BackupFileCursorQuery> continuation) {
        super(2, (Continuation) continuation);
        this.helper = helper;
        this.entity = entity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BackupFileCursorQuery(helper, entity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BackupFileCursorQuery) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        b_2.E0($result);
        String str = "media_files";
        String[] strArr = new String[]{"media_date_modified", "media_size", "uploaded_file_name", "uploaded_file_id", "uploaded_file_size"};
        String str2 = "media_uri = ?";
        // The URI text is bound as a selection argument, so it is matched literally rather than
        // read as SQL.
        String[] strArr2 = new String[]{entity.getUri().toString()};
        return helper.database.query(str, strArr, str2, strArr2, null, null, null);
    }
}
