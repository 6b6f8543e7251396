/*
 * Holds the suspended state of the coordinator's onBackupCompletion call between resumptions. When
 * resumed, it stores the incoming result, marks resumeState and calls onBackupCompletion again,
 * passing itself as the continuation, null and false as the other arguments.
 */
package backup.coordinator;

import com.calrizo.backup.domain.entity.BackupUploadFileEntity;

import continuation.Continuation;

import internal.ContinuationImpl;
import internal.DebugMetadata;

@DebugMetadata(c = "com.calrizo.backup.worker.coordinator.BackupSyncCoordinator", f = "BackupSyncCoordinator.kt", l = 397, m = "onBackupCompletion")
public final class OnBackupCompletionContinuation extends ContinuationImpl {

    public BackupSyncCoordinator savedCoordinator;
    public BackupUploadFileEntity entity;

    public Object savedResult;
    public int resumeState;
    public final BackupSyncCoordinator coordinator;

    public OnBackupCompletionContinuation(BackupSyncCoordinator backupSyncCoordinator, Continuation<? super OnBackupCompletionContinuation> continuation) {
        super((Continuation) continuation);
        this.coordinator = backupSyncCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        savedResult = $result;
        // Sets the top bit of resumeState without touching the lower bits. For example, 1 becomes
        // 0x80000001.
        resumeState |= Integer.MIN_VALUE;
        return BackupSyncCoordinator.onBackupCompletion(coordinator, null, false, this);
    }
}
