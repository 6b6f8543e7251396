/*
 * Called with a MediaSessionResult, stores it on the owning TransferController and completes that
 * controller's pending task, if it has one.
 */
package app.cast2;

import logging.CastLogger;
import media.MediaSessionResult;
import tasks.ResultCallback;

/**
 * Stores a received session state on the transfer controller and completes its pending task.
 */
public final class TransferResultCallback implements ResultCallback {
    public final TransferController owner;

    public TransferResultCallback(TransferController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object o) {
        TransferController controller = this.owner;
        MediaSessionResult result = (MediaSessionResult) o;
        CastLogger logger = TransferController.LOGGER;
        // A null result is ignored, so the stored result and the pending task stay untouched.
        if (result != null) {
            controller.result = result;
            PendingTask<Void> pendingTask = controller.pendingTask;
            // If no pending task has been set yet, the result is only stored and no task is
            // completed.
            if (pendingTask != null) {
                pendingTask.complete();
            }
        }
    }
}
