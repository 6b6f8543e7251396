/*
 * Produces a timestamp in milliseconds for a backup upload entity, run as the body of a coroutine
 * lambda. It tries four sources in order: the entity's date taken, then its date modified, then
 * the last-modified time of the file at the content provider's "_data" path, and finally the
 * current clock. A value is returned whenever no step throws. The coordinator's provider client is
 * only read here, and the query cursor is the only resource this code closes.
 */
package backup.coordinator;

import android.content.ContentProviderClient;
import android.database.Cursor;

import com.calrizo.backup.domain.entity.BackupUploadFileEntity;

import continuation.Continuation;

import core.Unit;

import app.functional.Function2;

import internal.DebugMetadata;
import internal.SuspendLambda;

import java.io.File;

import runtime.CoroutineScope;

import scopes.ViewModelScopes;

@DebugMetadata(c = "com.calrizo.backup.worker.coordinator.BackupSyncCoordinator$obtainFileDateStamp$2", f = "BackupSyncCoordinator.kt", l = {}, m = "invokeSuspend")
public final class DateStampContinuation extends SuspendLambda implements Function2 {

    public final BackupUploadFileEntity entity;
    public final BackupSyncCoordinator coordinator;

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            ViewModelScopes.throwOnFailure($result);
            // Only strictly positive stamps count, and zero or negative values fall through to the
            // next source. For example, dateTaken 0 and dateModified 1700 returns 1700.
            if (entity.getDateTaken() > 0L) {
                return Long.valueOf(entity.getDateTaken());
            }
            if (entity.getDateModified() > 0L) {
                return Long.valueOf(entity.getDateModified());
            }
            ContentProviderClient contentProviderClient = coordinator.providerClient;
            // Without a provider client, the file-path fallback is skipped and the clock is used.
            if (contentProviderClient != null) {
                // Fall back to the last-modified time of the file behind the "_data" path.
                Cursor cursor = contentProviderClient.query(entity.getUri(), new String[]{"_data"}, null, null, null);
                Long fileModified = null;
                try {
                    // A null cursor or an empty result leaves path null, which leads to the clock
                    // fallback.
                    String path = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
                    if (path != null) {
                        // File.lastModified returns 0 when the file is missing or unreadable, so
                        // the positive check below discards that case.
                        long lastModified = new File(path).lastModified();
                        if (lastModified > 0L) {
                            fileModified = Long.valueOf(lastModified);
                        }
                    }
                } catch (Throwable error) {
                    // Closes the cursor while keeping the original error, then rethrows it. The
                    // success path closes the cursor with no error below.
                    ViewModelScopes.closeFinally(cursor, error);
                    throw error;
                }
                ViewModelScopes.closeFinally(cursor, null);
                if (fileModified != null) {
                    return fileModified;
                }
            }
            return Long.valueOf(System.currentTimeMillis());
        } catch (Throwable throwable) {
            // Rethrows checked exceptions unwrapped through the sneaky-throw helper, so callers
            // see the original exception type.
            throw sneakyThrow(throwable);
        }
    }

    // Arity 2 matches the scope-and-continuation pair that invoke receives.
    public DateStampContinuation(BackupUploadFileEntity entity, BackupSyncCoordinator coordinator, Continuation<? super DateStampContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.entity = entity;
        this.coordinator = coordinator;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DateStampContinuation(entity, coordinator, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance per call and runs it with Unit as the resumed result, so each
        // invocation rereads the entity and the provider.
        return ((DateStampContinuation) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // Casting to the inferred type parameter keeps Java's checked-exception rules off the call
    // site, and the declared RuntimeException return is never produced.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
