/*
 * Opens a readable stream for a backup upload entity through the coordinator's content provider
 * client, run as a coroutine lambda. It opens the entity's URI read-only as an asset file
 * descriptor, corrects the entity's recorded size to the descriptor's length, and returns the
 * descriptor's input stream wrapped in a ProxyInputStream. A missing client, a null descriptor or
 * an unknown length all end in FileNotFoundException.
 */
package backup.coordinator;

import android.content.ContentProviderClient;
import android.content.res.AssetFileDescriptor;

import com.calrizo.backup.domain.entity.BackupUploadFileEntity;

import continuation.Continuation;

import core.Unit;

import app.functional.Function2;

import internal.DebugMetadata;
import internal.SuspendLambda;

import java.io.FileNotFoundException;

import runtime.CoroutineScope;

import scopes.ViewModelScopes;

import app.util.ProxyInputStream;

@DebugMetadata(c = "com.calrizo.backup.worker.coordinator.BackupSyncCoordinator$obtainFileStream$2", f = "BackupSyncCoordinator.kt", l = {}, m = "invokeSuspend")
public final class FileStreamContinuation extends SuspendLambda implements Function2 {

    public final BackupSyncCoordinator coordinator;
    public final BackupUploadFileEntity entity;

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            ViewModelScopes.throwOnFailure($result);
            ContentProviderClient contentProviderClient = coordinator.providerClient;
            if (contentProviderClient != null) {
                AssetFileDescriptor assetFileDescriptor = contentProviderClient.openAssetFile(entity.getUri(), "r");
                if (assetFileDescriptor != null) {
                    BackupUploadFileEntity file = entity;
                    long length = assetFileDescriptor.getLength();
                    // A length of -1 is AssetFileDescriptor.UNKNOWN_LENGTH, which is treated the
                    // same as a missing file.
                    if (length == -1)  throw new FileNotFoundException();
                    // Mutates the shared entity so later size-based work sees the real length. For
                    // example, a stored size of 0 and a length of 2048 sets the size to 2048.
                    if (length != file.getSize()) file.setSize(length);
                    // The size is corrected before the stream is handed out, so the entity already
                    // matches the stream its caller reads.
                    return new ProxyInputStream(assetFileDescriptor.createInputStream());
                }
            }
            // Reached when the client is null or openAssetFile returns null.
            throw new FileNotFoundException();
        } catch (Throwable throwable) {
            // Rethrows checked exceptions such as FileNotFoundException unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    public FileStreamContinuation(BackupSyncCoordinator backupSyncCoordinator, BackupUploadFileEntity backupUploadFileEntity, Continuation<? super FileStreamContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.coordinator = backupSyncCoordinator;
        this.entity = backupUploadFileEntity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FileStreamContinuation(coordinator, entity, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a new instance and starts it with Unit as the resumed result.
        return ((FileStreamContinuation) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
